/*
 * View contract adding a success callback that receives the server message for display.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface ChangePasswordView extends BaseView {
    void showSuccessAndFinish(String msg);
}

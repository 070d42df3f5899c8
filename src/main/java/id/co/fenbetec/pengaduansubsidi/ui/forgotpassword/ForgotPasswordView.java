/*
 * View contract adding a success callback that receives the message and the requested email.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface ForgotPasswordView extends BaseView {
    void showSuccess(String msg, String email);
}

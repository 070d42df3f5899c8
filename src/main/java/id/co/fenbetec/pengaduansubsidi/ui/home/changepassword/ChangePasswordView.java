/*
 * View contract adding a success callback that carries the server's message.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface ChangePasswordView extends BaseView {

    void showSuccess(final String msg);

}

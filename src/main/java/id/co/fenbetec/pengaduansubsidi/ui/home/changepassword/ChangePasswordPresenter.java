/*
 * Contract for sending an old and new password to change the user's password.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface ChangePasswordPresenter extends Presenter<ChangePasswordView> {

    void changePassword(final String oldPassword, final String newPassword);

}

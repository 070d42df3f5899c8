/*
 * Presenter contract for setting a new password: a token is supplied first, then both password
 * entries are submitted.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface ChangePasswordPresenter extends Presenter<ChangePasswordView> {
    void setToken(String token);

    void resetPassword(String newPassword, String newPasswordConfirm);
}

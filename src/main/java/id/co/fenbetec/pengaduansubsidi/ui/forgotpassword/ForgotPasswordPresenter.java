/*
 * Presenter contract whose one request sends an email address for password reset.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface ForgotPasswordPresenter extends Presenter<ForgotPasswordView> {
    void requestReset(String email);
}

/*
 * Sends an entered one-time code to be checked; VerifyOtpView receives the outcome.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface VerifyOtpPresenter extends Presenter<VerifyOtpView> {
    void verifyOtp(String otp);
}

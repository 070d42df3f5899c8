package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface VerifyOtpView extends BaseView {
    /**
     * Called with the reset token that the accepted code was traded for.
     */
    void navigateToChangePassword(String token);
}

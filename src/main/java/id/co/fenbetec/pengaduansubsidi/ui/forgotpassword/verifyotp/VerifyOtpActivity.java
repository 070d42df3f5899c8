/*
 * Shows the email from the "data" extra and asks for the code. The verify button runs
 * RequiredFieldValidator, whose callback passes the entered code to VerifyOtpPresenterImpl. A 200
 * reply brings the token to navigateToChangePassword, which opens ForgotChangePasswordActivity
 * with the token as its own "data" extra. It then finishes this screen, so pressing back does not
 * return here. While a request runs, the verify button shows its loading state.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword.ForgotChangePasswordActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

/**
 * Takes the one-time code mailed to the email under "data" and trades it for a reset token.
 */
public final class VerifyOtpActivity extends BaseActivity implements VerifyOtpView {

    private VerifyOtpPresenter presenter;
    private RequiredFieldValidator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ActivityUtilsKt.applyLightStatusBar(this);
        ActivityUtilsKt.setupToolbar(this, findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.txt_email)).setText(getIntent().getStringExtra("data"));

        presenter = new VerifyOtpPresenterImpl();
        presenter.attachView(this);

        validator = new RequiredFieldValidator(this);
        // The callback runs from validate(), so the code is read when the button is pressed, not
        // when the screen is set up.
        validator.setCallback(() -> presenter.verifyOtp(String.valueOf(((InputEditText) findViewById(R.id.txt_otp)).getText())));
        validator.addField(findViewById(R.id.txt_otp));
        // The click only starts validation; the request goes out only through the validator's
        // callback.
        findViewById(R.id.btn_verify).setOnClickListener(view -> validator.validate());
    }

    @Override
    public void navigateToChangePassword(String token) {
        startActivity(new Intent(this, ForgotChangePasswordActivity.class).putExtra("data", token));
        // finish removes this screen from the back stack, so the code cannot be sent a second time
        // by going back.
        finish();
    }

    @Override
    public void showLoading() {
        ((ButtonLoading) findViewById(R.id.btn_verify)).setLoading(true);
    }

    @Override
    public void hideLoading() {
        ((ButtonLoading) findViewById(R.id.btn_verify)).setLoading(false);
    }
}

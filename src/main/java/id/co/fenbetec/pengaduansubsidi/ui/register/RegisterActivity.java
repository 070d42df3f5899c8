/*
 * Collects the registration fields, checks that each is filled and sends them to the presenter. On
 * success it returns to the login screen with the server's message. A button click runs the
 * validator, whose callback reads all six fields and calls register. While the request runs, the
 * register button shows its loading state and ignores taps.
 */
package id.co.fenbetec.pengaduansubsidi.ui.register;

import android.content.Intent;
import android.os.Bundle;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

/**
 * Account registration: the six fields of RegisterRequestDto, all required.
 */
public final class RegisterActivity extends BaseActivity implements RegisterView {

    private RegisterPresenter presenter;
    private RequiredFieldValidator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActivityUtilsKt.applyLightStatusBar(this);
        ActivityUtilsKt.setupToolbar(this, findViewById(R.id.toolbar));

        presenter = new RegisterPresenterImpl();
        presenter.attachView(this);

        validator = new RequiredFieldValidator(this);
        // Arguments follow register's parameter order (email, fullName, nik, password, username,
        // noKk), not the on-screen order used when adding the fields below.
        validator.setCallback(() -> presenter.register(text(R.id.txt_email), text(R.id.txt_full_name),
                text(R.id.txt_nik), text(R.id.txt_password), text(R.id.txt_username), text(R.id.txt_no_kk)));
        for (int id : new int[]{R.id.txt_full_name, R.id.txt_nik, R.id.txt_no_kk, R.id.txt_email,
                R.id.txt_username, R.id.txt_password}) {
            validator.addField(findViewById(id));
        }
        findViewById(R.id.btn_register).setOnClickListener(view -> validator.validate());
    }

    private String text(int id) {
        // String.valueOf turns a null text into the string "null" instead of throwing.
        return String.valueOf(((InputEditText) findViewById(id)).getText());
    }

    @Override
    public void navigateToLogin(String message) {
        // CLEAR_TOP brings back the login screen below this one, which shows the message.
        startActivity(new Intent(this, LoginActivity.class).putExtra("data", message)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // finish removes this screen, so going back does not return to the filled form.
        finish();
    }

    @Override
    public void showLoading() {
        ((ButtonLoading) findViewById(R.id.btn_register)).setLoading(true);
    }

    @Override
    public void hideLoading() {
        ((ButtonLoading) findViewById(R.id.btn_register)).setLoading(false);
    }
}

/*
 * Lets a user request a password reset by email. onCreate attaches a new presenter, registers the
 * email field with a RequiredFieldValidator and makes the submit button run validation; a passing
 * validation sends the field's text to requestReset. The presenter then toggles the button's
 * loading state through showLoading and hideLoading and, on success, calls showSuccess, whose
 * dialog opens VerifyOtpActivity with the email and closes this screen. Every widget here is
 * reached through getCachedView.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp.VerifyOtpActivity;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InfoDialog;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.HashMap;

public final class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    public ForgotPasswordPresenter presenter;
    public RequiredFieldValidator validator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ActivityUtilsKt.applyLightStatusBar(this);
        ActivityUtilsKt.setupToolbar(this, (Toolbar) getCachedView(AppIds.ViewIds.toolbar));
        presenter = new ForgotPasswordPresenterImpl();
        // Attached before the submit button is wired, so no request can start before the presenter
        // has a view to report back to.
        presenter.attachView(this);
        validator = new RequiredFieldValidator(this);

        validator.setCallback(new RequiredFieldValidator.ValidationCallback() {
            @Override
            public final void onValidated() {
                // Runs only after validation passes; the email text is read at that moment, not
                // when the callback is set up.
                ForgotPasswordActivity.this.presenter.requestReset(String.valueOf(((InputEditText) ForgotPasswordActivity.this.getCachedView(AppIds.ViewIds.txt_email)).getText()));
            }
        });

        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.txt_email));

        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validation, not this listener, decides whether a request is sent.
                ForgotPasswordActivity.this.validator.validate();
            }
        });
    }

    @Override
    public final void showSuccess(String msg, final String email) {
        InfoDialog dialog = new InfoDialog();
        dialog.message = msg;
        dialog.okText = getResources().getString(R.string.action_ok);
        dialog.okCallback = new InfoDialog.InfoDialogCallback() {
            @Override
            public final void onConfirm() {
                ForgotPasswordActivity activity = ForgotPasswordActivity.this;
                // The email travels to the OTP screen under the extra key "data".
                activity.startActivity(new Intent(activity.getApplicationContext(), VerifyOtpActivity.class).putExtra("data", email));
                // Finishing here drops this screen from the back stack once the OTP step starts.
                ForgotPasswordActivity.this.finish();
            }
        };
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void showLoading() {
        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_submit)).setLoading(true);
    }

    @Override
    public final void hideLoading() {
        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_submit)).setLoading(false);
    }

    @Override
    public final View getCachedView(int i) {
        // The map is created lazily on the first lookup; each id is searched with findViewById
        // once and then served from the map. A null result is stored but reads back as null, so a
        // missing id is searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    private HashMap viewCache;


}

/*
 * Lets a user set a new password with a token received in the "data" extra. onCreate attaches a
 * new presenter, hands it the token, requires both password fields through a
 * RequiredFieldValidator and makes the change button run validation. When both fields are filled
 * and their texts are equal, the pair goes to resetPassword; otherwise an error message is shown
 * and nothing is sent. The presenter toggles the button's loading state and, on success, calls
 * showSuccessAndFinish, whose dialog closes the screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;
import id.co.fenbetec.pengaduansubsidi.widget.InfoDialog;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.HashMap;

public final class ForgotChangePasswordActivity extends BaseActivity implements ChangePasswordView {
    /**
     * Built with a byte argument only to reach the private constructor; the nested class holds no
     * other members.
     */
    public static final Companion Companion = new Companion((byte) 0);

    public RequiredFieldValidator validator;
    private ChangePasswordPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_change_password);
        ActivityUtilsKt.applyLightStatusBar(this);
        ActivityUtilsKt.setupToolbar(this, (Toolbar) getCachedView(AppIds.ViewIds.toolbar));
        this.presenter = new ForgotChangePasswordPresenterImpl();
        this.presenter.attachView(this);
        // getStringExtra yields null when the extra is absent, and that null then becomes the
        // request token.
        this.presenter.setToken(getIntent().getStringExtra("data"));
        this.validator = new RequiredFieldValidator(this);

        validator.setCallback(new RequiredFieldValidator.ValidationCallback() {
            @Override
            public final void onValidated() {
                // Exact string comparison, case and whitespace included; a mismatch shows
                // err_password and skips the request.
                if (String.valueOf(((InputEditText) ForgotChangePasswordActivity.this.getCachedView(AppIds.ViewIds.txt_new_password)).getText()).equals(String.valueOf(((InputEditText) ForgotChangePasswordActivity.this.getCachedView(AppIds.ViewIds.txt_new_password_confirmed)).getText()))) {
                    // Both texts are passed even though they are equal here; the presenter builds
                    // the request from the first.
                    ForgotChangePasswordActivity.this.presenter.resetPassword(String.valueOf(((InputEditText) ForgotChangePasswordActivity.this.getCachedView(AppIds.ViewIds.txt_new_password)).getText()), String.valueOf(((InputEditText) ForgotChangePasswordActivity.this.getCachedView(AppIds.ViewIds.txt_new_password_confirmed)).getText()));
                    return;
                }
                ForgotChangePasswordActivity.this.showMessage(ForgotChangePasswordActivity.this.getResources().getString(R.string.err_password));
            }
        });

        // Both fields go through the required check before onValidated and the match test can run.
        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.txt_new_password));
        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.txt_new_password_confirmed));

        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_change_password)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForgotChangePasswordActivity.this.validator.validate();
            }
        });
    }

    @Override
    public final void showSuccessAndFinish(String msg) {
        InfoDialog dialog = new InfoDialog();
        dialog.message = msg;
        dialog.okText = getResources().getString(R.string.action_ok);
        dialog.okCallback = new InfoDialog.InfoDialogCallback() {
            @Override
            public final void onConfirm() {
                // Confirming always closes the screen; the presenter calls this only for status
                // 200.
                ForgotChangePasswordActivity.this.finish();
            }
        };
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final void showLoading() {
        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_change_password)).setLoading(true);
    }

    @Override
    public final void hideLoading() {
        ((ButtonLoading) getCachedView(AppIds.ViewIds.btn_change_password)).setLoading(false);
    }

    /**
     * The map is created lazily on the first lookup; each id is searched with findViewById once
     * and then served from the map. A null result is stored but reads back as null, so a missing
     * id is searched again on every call.
     */
    @Override
    public final View getCachedView(int i) {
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}

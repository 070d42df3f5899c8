/*
 * Builds the change-password form. A validator requires the new, confirm and old password fields,
 * and the submit button runs that validator. SubmitCallback then checks that the two new passwords
 * match before calling the presenter. Text watchers update the strength and match labels as the
 * user types. The presenter is created and attached at the end of onCreate, and a successful
 * change leads to the login screen after the user confirms a dialog.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.HashMap;

import lib.fenbetec.fieldservice.util.ActivityExtKt;

public final class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    private ChangePasswordPresenter presenter;

    private RequiredFieldValidator validator;

    private HashMap viewCache;

    /**
     * Static accessor SubmitCallback uses to reach the private presenter.
     */
    public static final ChangePasswordPresenter getPresenter(ChangePasswordActivity activity) {
        return activity.presenter;
    }

    /**
     * Static accessor SubmitClickListener uses to run validation.
     */
    public static final RequiredFieldValidator getValidator(ChangePasswordActivity activity) {
        return activity.validator;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        ActivityUtilsKt.applyLightStatusBar(this);
        Toolbar toolbar = (Toolbar) getCachedView(AppIds.ViewIds.toolbar);
        ActivityUtilsKt.setupToolbar(this, toolbar);

        validator = new RequiredFieldValidator(this);
        // The callback is set before any field is added. It fires only through validate(), which
        // the submit button triggers.
        validator.setCallback(new SubmitCallback(this));

        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.et_new_password));
        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.et_new_password_confirm));
        validator.addField((InputEditText) getCachedView(AppIds.ViewIds.et_old_password));

        ((Button) getCachedView(AppIds.ViewIds.btn_change_password)).setOnClickListener(new SubmitClickListener(this));

        ((InputEditText) getCachedView(AppIds.ViewIds.et_new_password)).addTextWatcher(new NewPasswordWatcher(this));

        ((InputEditText) getCachedView(AppIds.ViewIds.et_new_password_confirm)).addTextWatcher(new ConfirmPasswordWatcher(this));

        // Attaching binds this activity as the view that later receives showLoading,
        // showInfoDialog and showSuccess.
        presenter = new ChangePasswordPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public final void showSuccess(String msg) {
        // The message comes from the server on success. Only pressing OK starts LoginActivity.
        ActivityExtKt.showOkDialog(this, msg, (DialogInterface.OnClickListener) (dialog, which) -> {
            Intent i = new Intent(ChangePasswordActivity.this, LoginActivity.class);
            startActivity(i);
        });
    }

    public static final boolean passwordsMatch(String newPassword, String confirmPassword) {
        // Two nulls match, and exactly one null does not. Callers pass String.valueOf(getText()),
        // so a null text arrives as the four-letter string null, not as null.
        return newPassword == null ? confirmPassword == null : newPassword.equals(confirmPassword);
    }

    @Override
    public final View getCachedView(int id) {
        // Same lazy per-id cache as the other screens. A null result is stored and looked up again
        // on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

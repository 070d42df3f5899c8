/*
 * Login screen that wires the submit, forgot-password and registration taps, shows any message
 * passed in the "data" extra, then creates and attaches the presenter. Submit reads both text
 * fields and calls presenter.login only when neither is empty. The presenter then drives the login
 * button's loading state through showLoading and hideLoading. On success it calls navigateToHome,
 * which finishes this screen. Forgot password and registration open their screens without
 * finishing, so Back returns here.
 */
package id.co.fenbetec.pengaduansubsidi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.ForgotPasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.register.RegisterActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;

import java.util.HashMap;

import lib.fenbetec.fieldservice.util.ContextExtKt;

public final class LoginActivity extends BaseActivity implements LoginView{

    private LoginPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getActionBar() returns null when the theme provides no framework action bar, so it is
        // only hidden when present.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(R.layout.activity_login);

        ((ButtonLoading)  getCachedView(AppIds.ViewIds.btn_login)).setOnClickListener(new SubmitClickListener(this));

        (getCachedView(AppIds.ViewIds.txt_action_forgot_password)).setOnClickListener(new ForgotPasswordClickListener(this));

        (getCachedView(AppIds.ViewIds.txt_action_registration)).setOnClickListener(new RegisterClickListener(this));

        // The starting screen may pass a message under "data". A missing extra gives null and no
        // message is shown.
        String message = getIntent().getStringExtra("data");

        if(message != null){
            // The message is anchored to the layout's coordinator_layout when it has one,
            // otherwise to the window's root view.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

            if(coordinatorLayout != null) {
                ContextExtKt.showInfoMessage(this, coordinatorLayout, message);
            }else{
                View contentView = getWindow().getDecorView().getRootView();
                ContextExtKt.showInfoMessage(this,contentView, message);
            }
        }


        // The click listeners read the presenter only when tapped, so creating it after they are
        // registered still gives them a presenter.
        this.presenter = new LoginPresenterImpl();
        presenter.attachView(this);


    }

    @Override
    public void navigateToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing keeps Back on the home screen from returning to login.
        finish();
    }

    /**
     * The presenter calls this when the login request is subscribed. hideLoading follows on a
     * non-200 login response or on any user-fetch response.
     */
    @Override
    public void showLoading() {
        ((ButtonLoading)  getCachedView(AppIds.ViewIds.btn_login)).setLoading(true);
    }

    @Override
    public void hideLoading() {
        ((ButtonLoading)  getCachedView(AppIds.ViewIds.btn_login)).setLoading(false);
    }
    private HashMap viewCache;

    /**
     * Uses the same lazy id-to-view cache as the launcher, so the listeners' repeated lookups
     * reuse stored views.
     */
    @Override
    public final View getCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
    /**
     * Each listener is a static nested class holding an explicit reference to the activity it acts
     * on.
     */
    private static final class ForgotPasswordClickListener implements OnClickListener{

        final LoginActivity loginActivity;
        @Override
        public void onClick(@Nullable View view) {
            Intent intent = new Intent(loginActivity.getApplicationContext(),ForgotPasswordActivity.class);
            // The login screen stays in the back stack, so Back returns to it.
            loginActivity.startActivity(intent);
        }

        ForgotPasswordClickListener(LoginActivity loginActivity) {
            this.loginActivity = loginActivity;
        }
    }

    private static final class RegisterClickListener implements OnClickListener{

        final LoginActivity loginActivity;
        @Override
        public void onClick(@Nullable View view) {
            Intent intent = new Intent(loginActivity.getApplicationContext(),RegisterActivity.class);
            loginActivity.startActivity(intent);
        }

        RegisterClickListener(LoginActivity loginActivity) {
            this.loginActivity = loginActivity;
        }
    }
    private static final class SubmitClickListener implements OnClickListener {

        final LoginActivity loginActivity;

        @Override
        public void onClick(@Nullable View v) {
            // The text is not trimmed, so a field holding only spaces, such as "  ", counts as
            // filled and is sent as is.
            if(!((EditText)loginActivity.getCachedView(AppIds.ViewIds.et_username)).getText().toString().isEmpty() && !((EditText)loginActivity.getCachedView(AppIds.ViewIds.et_password)).getText().toString().isEmpty()){
                loginActivity.presenter.login(((EditText)loginActivity.getCachedView(AppIds.ViewIds.et_username)).getText().toString(), ((EditText)loginActivity.getCachedView(AppIds.ViewIds.et_password)).getText().toString());
            }else{
                // When either field is empty, no request is made and only the required-fields
                // message is shown.
                loginActivity.showMessage(loginActivity.getString(R.string.message_username_pass_required));
            }

        }

        SubmitClickListener(LoginActivity loginActivity) {
            this.loginActivity = loginActivity;
        }
    }

}

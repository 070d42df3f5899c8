/*
 * Shared base for screens implementing BaseView. It keeps one reusable progress dialog, shows
 * messages against a coordinator layout when the screen has one, and opens InfoDialog instances.
 * BaseImpl's handleError reaches hideLoading, showUnexpectedError and showUnauthorizedDialog here.
 * The unauthorized path restarts LauncherActivity in a fresh task.
 */
package id.co.fenbetec.pengaduansubsidi.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.launcher.LauncherActivity;
import id.co.fenbetec.pengaduansubsidi.widget.InfoDialog;

import java.util.HashMap;

import lib.fenbetec.fieldservice.util.ContextExtKt;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Created on the first showLoading call and kept afterwards; hideLoading only dismisses it, so
     * later calls reuse the same configured dialog.
     */
    private ProgressDialog progressDialog;
    private HashMap viewCache;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void showLoading() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            // show runs before setContentView so that the dialog's own creation, which installs
            // its built-in layout, has already happened and the custom layout set next replaces
            // that layout; getWindow is also read once the window is showing.
            this.progressDialog.show();
            Window window = this.progressDialog.getWindow();
            if (window != null) {
                // A transparent background leaves only layout_progress_dialog visible, without
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            this.progressDialog.setContentView(R.layout.layout_progress_dialog);
            this.progressDialog.setIndeterminate(true);
            // The dialog cannot be cancelled by the back button or by an outside touch, so only
            // hideLoading closes it.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        } else {
            this.progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void showMessage(String str) {
        if (str != null) {
            // Uses a view with id coordinator_layout when the current layout has one and falls
            // back to the window's root view; a null message shows nothing.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
            if (coordinatorLayout != null) {
                ContextExtKt.showErrorMessage(this, coordinatorLayout, str);
                return;
            }
            ContextExtKt.showErrorMessage(this, getWindow().getDecorView().getRootView(), str);
        }
    }

    @Override
    public final void showUnexpectedError() {
        hideLoading();
        showMessage(getString(R.string.msg_unexpected_error));
    }

    @Override
    public final void showInfoDialog(String str) {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.message = str;
        infoDialog.okText = getResources().getString(R.string.action_ok);
        infoDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void showUnauthorizedDialog() {
        InfoDialog infoDialog = new InfoDialog();
        infoDialog.message = getString(R.string.message_user_unautorizhed);
        infoDialog.okText = getResources().getString(R.string.action_ok);
        infoDialog.okCallback = new InfoDialog.InfoDialogCallback() {
            @Override
            public final void onConfirm() {
                Intent intent = new Intent(BaseActivity.this.getApplicationContext(), LauncherActivity.class);
                // NEW_TASK together with CLEAR_TASK starts the launcher in a fresh task and
                // removes the existing one; finishAffinity also finishes this activity and the
                // activities below it with the same affinity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseActivity.this.startActivity(intent);
                BaseActivity.this.finishAffinity();
            }
        };
        infoDialog.show(getSupportFragmentManager(), "");
    }

    // Caches findViewById results by view id.
    public View getCachedView(int i) {
        // The map is created on first use. A null lookup result is stored too, but because get
        // then returns null, such ids are looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}

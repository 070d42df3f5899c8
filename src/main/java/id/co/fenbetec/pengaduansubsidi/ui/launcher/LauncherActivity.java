/*
 * Shows a splash layout, waits about one second, then lets the presenter decide where to go. The
 * activity builds a LauncherPresenterImpl, attaches itself as the view and hands it a
 * StringResolver, all before the timer starts. When the timer finishes, checkSession reads the
 * stored token and calls back navigateToHome or navigateToLogin. Each navigation starts its target
 * screen and finishes the splash.
 */
package id.co.fenbetec.pengaduansubsidi.ui.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.form.StringResolver;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

import java.util.HashMap;

public final class LauncherActivity extends BaseActivity implements LauncherView{


    private LauncherPresenter presenter;
    private CountDownTimer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ActivityUtilsKt.applyLightStatusBar(this);

        // The view is attached before the timer starts, so getView() inside checkSession already
        // returns this activity when onFinish fires.
        this.presenter = new LauncherPresenterImpl();
        presenter.attachView(this);
        presenter.setStringUtils(new StringResolver(this));

        // splash delay; the interval is longer than the duration, so only onFinish runs
        timer = new CountDownTimer(1000,2000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                presenter.checkSession();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // A splash left before the timer ends must not navigate any more.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void navigateToHome() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // land on it again.
        finish();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }
    private HashMap viewCache;

    /**
     * Lazily creates the map and caches findViewById results under the boxed id. A missing view is
     * stored as null, and get then returns null again, so the next call repeats the lookup.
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

}

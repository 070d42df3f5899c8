/*
 * Shows the about screen with a light status bar, a toolbar, and a fixed version string in the
 * version label. View lookups go through a lazily built cache keyed by view id.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.about;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        ActivityUtilsKt.applyLightStatusBar(this);
        Toolbar toolbar = (Toolbar) getCachedView(AppIds.ViewIds.toolbar);
        ActivityUtilsKt.setupToolbar(this, toolbar);

        TextView appVersion = (TextView) getCachedView(AppIds.ViewIds.txt_app_version);
        // The version text is a literal here, not read from the build.
        appVersion.setText("1.0.1");
    }

    @Override
    public final View getCachedView(int id) {
        // The cache is created on first lookup, so it is empty until onCreate asks for its first
        // view.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing id stores null, so every later lookup for that id calls findViewById again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

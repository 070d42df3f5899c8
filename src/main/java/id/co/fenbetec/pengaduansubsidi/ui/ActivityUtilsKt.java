/*
 * Static helpers for activity chrome. One installs a toolbar as the action bar with an up button
 * and a title text style. The other makes the status bar white with dark icons on Android M and
 * later.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import id.co.fenbetec.pengaduansubsidi.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUtilsKt {
  public static final void setupToolbar(AppCompatActivity activity, Toolbar toolbar) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(toolbar, "toolbar");
    // Must come before getSupportActionBar, which returns the action bar built from this toolbar.
    activity.setSupportActionBar(toolbar);
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    toolbar.setTitleTextAppearance(activity, R.style.TextAppearance_App_TextView_Toolbar);
  }

  public static final void applyLightStatusBar(Activity activity) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    // The light status bar flag exists only from API 23, so older versions keep their default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = activity.getWindow();
      Intrinsics.checkExpressionValueIsNotNull(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
      // Replaces every system UI flag with this single one, clearing any set earlier on the decor
      // view.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
    }

  }
}

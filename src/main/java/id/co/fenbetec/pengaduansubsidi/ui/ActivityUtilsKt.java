package id.co.fenbetec.pengaduansubsidi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;

import id.co.fenbetec.pengaduansubsidi.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityUtilsKt {
  public static final void setupToolbar(e $receiver, Toolbar toolbar) {
    Intrinsics.b($receiver, "receiver$0");
    Intrinsics.b(toolbar, "toolbar");
    $receiver.a(toolbar);
    android.support.v7.app.a_2 actionBar = $receiver.e();
    // There may be no action bar; its calls are then skipped.
    if (actionBar != null) {
      actionBar.b(true);
      actionBar.a(true);
    }

    toolbar.a((Context)$receiver, R.style.TextAppearance_App_TextView_Toolbar);
  }

  public static final void applyLightStatusBar(Activity $receiver) {
    Intrinsics.b($receiver, "receiver$0");
    // Runs only on API 23 and above; older devices keep their status bar unchanged.
    if (Build.VERSION.SDK_INT >= 23) {
      Window window = $receiver.getWindow();
      Intrinsics.a(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.a(decorView, "window.decorView");
      // Replaces every system UI visibility flag on the decor view rather than adding to the ones
      // already set.
      decorView.setSystemUiVisibility(8192);
      window = $receiver.getWindow();
      Intrinsics.a(window, "window");
      window.setStatusBarColor(android.support.v4.content.a_2.c((Context)$receiver, R.color.white));
    }

  }
}

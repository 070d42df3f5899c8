/*
 * Turns Android focus events into a one-argument callback. Only the boxed focus flag is passed on;
 * the view is dropped.
 */
package id.co.fenbetec.pengaduansubsidi.form;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class FocusChangeListener implements View.OnFocusChangeListener {

  private final Function1 callback;

  public FocusChangeListener(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFocusChange(View view, boolean focus) {
    callback.invoke(focus);
  }
}

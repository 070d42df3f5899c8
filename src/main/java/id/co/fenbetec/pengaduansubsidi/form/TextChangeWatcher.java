/*
 * Passes the whole current text of an EditText to a callback as a String on every change. The
 * before and after hooks do nothing.
 */
package id.co.fenbetec.pengaduansubsidi.form;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {

  private final EditText editText;
  private final Function1 callback;

  public TextChangeWatcher(EditText editText, Function1 callback) {
    this.editText = editText;
    this.callback = callback;
  }

  @Override
  public final void afterTextChanged(Editable editable) {

  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s != null) {
      // Reads the full text from the EditText instead of using s and the offsets, so the callback
      // never learns which part changed.
      callback.invoke(editText.getEditableText().toString());
    }
  }
}

/*
 * Checks a set of registered input fields for emptiness and marks each empty one with an error
 * built from its hint. The callback runs only when no field is empty.
 */
package id.co.fenbetec.pengaduansubsidi.form;

import android.content.Context;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RequiredFieldValidator {

  public interface ValidationCallback {
    void onValidated();
  }

  private List<InputEditText> fields = new ArrayList<>();
  private List<InputEditText> emptyFields = new ArrayList<>();
  private ValidationCallback callback;
  private Context context;

  public RequiredFieldValidator(Context context) {
    this.context = context;
  }

  public final void addField(InputEditText field) {
    // Duplicates are ignored, so each field is checked and flagged once per validate.
    if (!fields.contains(field)) {
      fields.add(field);
    }

  }

  public final void validate() {
    InputEditText inputEditText;

    // Reset on every run, so failures from an earlier pass do not block a later valid one.
    emptyFields.clear();

    Iterator<InputEditText> iterator = fields.iterator();

    while (iterator.hasNext()) {
      inputEditText = iterator.next();
      // Fields not currently shown are skipped, so they never block validation.
      if (inputEditText.isShown() && inputEditText.getText
          ().toString().isEmpty()) {
        emptyFields.add(inputEditText);
        inputEditText.setError(context.getResources().getString(R.string.err_form_required,
            inputEditText.getHint()));
      }
    }

    // The callback is invoked without a null check, so setCallback must run before validate. When
    // any field is empty, nothing is called.
    if (emptyFields.size() == 0) callback.onValidated();
  }

  public final void setCallback(ValidationCallback callback) {
    this.callback = callback;
  }
}

/*
 * Re-rates the new password on every change and shows PasswordStrength's label and colour in the
 * strength label.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.form.PasswordStrength;

public final class NewPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Each keystroke re-evaluates the whole text, not only the changed range.
        final PasswordStrength strengthMeter = PasswordStrength.evaluate(String.valueOf(sequence));
        TextView strengthLabel = (TextView) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.txt_strength_sandi_baru);
        // The application context resolves the label text.
        strengthLabel.setText(strengthMeter.getLabel(activity.getApplicationContext()));
        strengthLabel.setTextColor(strengthMeter.getColor());
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    NewPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }
}

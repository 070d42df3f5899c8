/*
 * Refreshes the match label each time the confirm field changes. It compares the new password's
 * current text with the confirm text. For example, with a new password of abc, typing ab shows
 * label_not_match in red and typing abc shows label_match. Editing only the new password field
 * does not rerun this check.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

import kotlin.f.StringsKt;

public final class ConfirmPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        TextView matchLabel;
        // Both sides go through String.valueOf, so a null Editable is compared as the string null
        // rather than throwing.
        if (StringsKt.equals(String.valueOf(((InputEditText) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.et_new_password)).getText()), String.valueOf(sequence))) {
            matchLabel = (TextView) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.txt_match_sandi_baru);
            // When the texts are equal, the label shows label_match in dark green.
            matchLabel.setText((CharSequence) activity.getString(id.co.fenbetec.pengaduansubsidi.R.string.label_match));
            ((TextView) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.txt_match_sandi_baru)).setTextColor(activity.getResources().getColor(id.co.fenbetec.pengaduansubsidi.R.color.dark_green));
        } else {
            // Any difference, including a case difference or an empty confirm field against a
            // non-empty one, takes this branch.
            matchLabel = (TextView) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.txt_match_sandi_baru);
            matchLabel.setText((CharSequence) activity.getString(id.co.fenbetec.pengaduansubsidi.R.string.label_not_match));
            ((TextView) activity.getCachedView(id.co.fenbetec.pengaduansubsidi.AppIds.ViewIds.txt_match_sandi_baru)).setTextColor(activity.getResources().getColor(id.co.fenbetec.pengaduansubsidi.R.color.red));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    ConfirmPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }
}

/*
 * Submit button handler that starts required-field validation and leaves the rest to
 * SubmitCallback.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    SubmitClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordActivity.getValidator(activity).validate();
    }
}

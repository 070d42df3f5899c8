/*
 * Runs after the validator accepts the required fields and decides whether to submit. Matching new
 * passwords send the old and new passwords to the presenter. A mismatch shows err_password
 * instead.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import id.co.fenbetec.pengaduansubsidi.AppIds;
import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.form.RequiredFieldValidator;
import id.co.fenbetec.pengaduansubsidi.widget.InputEditText;

final class SubmitCallback implements RequiredFieldValidator.ValidationCallback {
    private final ChangePasswordActivity activity;

    SubmitCallback(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public final void onValidated() {
        // Reads both fields through String.valueOf, so a null text compares as the string null.
        if (ChangePasswordActivity.passwordsMatch(String.valueOf(((InputEditText) activity.getCachedView(AppIds.ViewIds.et_new_password)).getText()), String.valueOf(((InputEditText) activity.getCachedView(AppIds.ViewIds.et_new_password_confirm)).getText()))) {
            final ChangePasswordPresenter presenter = ChangePasswordActivity.getPresenter(activity);
            // The confirm value is used only for the match check and is never sent.
            presenter.changePassword(String.valueOf(((InputEditText) activity.getCachedView(AppIds.ViewIds.et_old_password)).getText()), String.valueOf(((InputEditText) activity.getCachedView(AppIds.ViewIds.et_new_password)).getText()));
        } else {
            activity.showMessage(activity.getResources().getString(R.string.err_password));
        }
    }
}

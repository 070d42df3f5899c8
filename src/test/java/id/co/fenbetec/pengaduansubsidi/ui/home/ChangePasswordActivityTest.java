/*
 * Tests the change-password screen. It checks the live strength and match labels against
 * PasswordStrength, the local validation that blocks a send, and a server round trip in which a
 * wrong old password is refused and a correct one allows a later login with the new password. The
 * user comes from SignedInUser for a fixed NIK, whose username and password fields supply the
 * credentials.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import static id.co.fenbetec.pengaduansubsidi.TestSupport.idleUntil;
import static id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.form.PasswordStrength;
import id.co.fenbetec.pengaduansubsidi.ui.home.changepassword.ChangePasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void theLabelsFollowTheTyping() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        TextView strength = screen.findViewById(R.id.txt_strength_sandi_baru);
        // The inputs differ in length and character mix, and the expected label and colour come
        // from PasswordStrength.evaluate, so the screen must agree with that evaluation for each
        // input.
        for (String typed : new String[]{"abc", "abcdefghij", "abcdefg1!", "abcdefghijklmn1!"}) {
            field(screen, R.id.et_new_password).setText(typed);
            PasswordStrength expected = PasswordStrength.evaluate(typed);
            assertEquals(expected.getLabel(screen).toString(), strength.getText().toString());
            assertEquals(expected.getColor(), strength.getCurrentTextColor());
        }
        // The new-password field still holds the last loop value, abcdefghijklmn1!, and this
        // confirmation lacks the final !, so the label reads not matching.
        field(screen, R.id.et_new_password_confirm).setText("abcdefghijklmn1");
        assertEquals(screen.getString(R.string.label_not_match), text(screen, R.id.txt_match_sandi_baru));
        field(screen, R.id.et_new_password_confirm).setText("abcdefghijklmn1!");
        assertEquals(screen.getString(R.string.label_match), text(screen, R.id.txt_match_sandi_baru));
    }

    @Test
    public void anEmptyFieldIsRequiredAndMismatchedPasswordsSendNothing() {
        SignedInUser user = new SignedInUser("3171010101800001");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        screen.findViewById(R.id.btn_change_password).performClick();
        EditText old = field(screen, R.id.et_old_password);
        // The required-field message is built from the field's own hint.
        assertEquals(screen.getString(R.string.err_form_required, old.getHint()), old.getError().toString());

        // Correct old password and two new passwords that differ in the last digit.
        old.setText(user.password);
        field(screen, R.id.et_new_password).setText("Baru-sandi22");
        field(screen, R.id.et_new_password_confirm).setText("Baru-sandi23");
        screen.findViewById(R.id.btn_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mismatch is reported inside the coordinator layout rather than in a dialog.
        assertTrue(TestSupport.shows(screen.findViewById(R.id.coordinator_layout), screen.getString(R.string.err_password)));
        // No dialog means no server reply, so nothing was sent.
        assertNull(SignedInUser.dialogMessage());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndAGoodChangeLetsTheNewPasswordLogIn() {
        SignedInUser user = new SignedInUser("3171010101800001");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill(screen, "Salah-sandi1", "Baru-sandi22");
        // The server's message for a wrong old password arrives in a dialog, and the screen stays
        // usable for the retry below.
        idleUntil(() -> "Password lama salah".equals(SignedInUser.dialogMessage()));

        // Same screen and same new password, now with the right old password.
        fill(screen, user.password, "Baru-sandi22");
        idleUntil(() -> "Password berhasil diubah".equals(SignedInUser.dialogMessage()));
        // Confirming the success dialog makes the screen start the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The login screen is built from the intent the change screen started, proving where it
        // leads.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user.username);
        ((EditText) login.findViewById(R.id.et_password)).setText("Baru-sandi22");
        login.findViewById(R.id.btn_login).performClick();
        // Only a successful login closes the screen, which proves the new password is accepted.
        idleUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Types the new password into both new fields so that only the old password decides the
     * outcome, then taps change.
     */
    private static void fill(ChangePasswordActivity screen, String old, String newPassword) {
        field(screen, R.id.et_old_password).setText(old);
        field(screen, R.id.et_new_password).setText(newPassword);
        field(screen, R.id.et_new_password_confirm).setText(newPassword);
        screen.findViewById(R.id.btn_change_password).performClick();
    }

    private static EditText field(ChangePasswordActivity screen, int id) {
        return screen.findViewById(id);
    }
}

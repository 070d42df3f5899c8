/*
 * Drives the forgot-password flow end to end through three screens. The email screen asks for a
 * code, the OTP screen takes the code found in the last mail to that address, and the change
 * screen sets the new password. Each screen is built from the intent the previous one started,
 * which is how the email reaches the OTP screen. Dialogs are read and confirmed with
 * LoginActivityTest's helpers, and a final login with the new password must reach Home.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.confirmDialog;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.dialogMessage;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.logIn;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.register;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.start;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.ForgotPasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword.ForgotChangePasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp.VerifyOtpActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFlowTest {

    @Test
    public void theMailedCodeLeadsToANewPasswordThatLogsIn() {
        String email = "lupa_sandi@mail.test";
        // The account has to exist with a known email before a code can be requested for it.
        register("lupa_sandi", email, "lama1234");

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.txt_email, email);
        forgot.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Kode OTP telah dikirim ke " + email, dialogMessage());
        confirmDialog();

        // start fails at once if the email screen opened anything other than the OTP screen.
        VerifyOtpActivity verify = start(VerifyOtpActivity.class, shadowOf(forgot).getNextStartedActivity());
        assertEquals(email, ((TextView) verify.findViewById(R.id.txt_email)).getText().toString());
        // Whatever was last mailed to this address is typed in as the code, so the test never
        // needs to know the code itself.
        type(verify, R.id.txt_otp, TestSupport.api().lastMail(email));
        verify.findViewById(R.id.btn_verify).performClick();
        // A correct code closes the OTP screen; waiting for that ensures its next intent has been
        // started.
        TestSupport.idleUntil(verify::isFinishing);

        ForgotChangePasswordActivity change = start(ForgotChangePasswordActivity.class, shadowOf(verify).getNextStartedActivity());
        // Whitespace-only input counts as empty and must give the required-field message rather
        // than being accepted as a password.
        type(change, R.id.txt_new_password, "   ");
        type(change, R.id.txt_new_password_confirmed, "   ");
        change.findViewById(R.id.btn_change_password).performClick();
        // The latest dialog is the one confirmed earlier and is no longer showing, so this wait
        // ends only when a new dialog appears.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Password baru wajib diisi", dialogMessage());
        confirmDialog();
        // A rejected password leaves the change screen open so the user can retry on the same
        // screen.
        assertFalse(change.isFinishing());

        type(change, R.id.txt_new_password, "baru5678");
        type(change, R.id.txt_new_password_confirmed, "baru5678");
        change.findViewById(R.id.btn_change_password).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Password berhasil diubah, silakan login", dialogMessage());
        confirmDialog();
        // Only a successful change closes the screen, once its dialog has been confirmed.
        assertTrue(change.isFinishing());

        // A fresh login screen proves the new password is what the server now accepts.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), logIn(login, "lupa_sandi", "baru5678").getComponent().getClassName());
    }
}

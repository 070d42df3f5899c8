/*
 * Registers through the registration screen, then follows the intent back to Login. It checks that
 * the server's success message is shown there and that the new account logs in to Home.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.logIn;
import static id.co.fenbetec.pengaduansubsidi.TestSupport.shows;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.start;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;
import id.co.fenbetec.pengaduansubsidi.ui.register.RegisterActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registeringReturnsToLoginWithTheServersMessageAndTheAccountLogsIn() {
        // Touched before the screen sends its request, as in the other tests that reach the
        // network.
        TestSupport.api();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.txt_full_name, "Siti Aminah");
        type(register, R.id.txt_nik, "3201011234560001");
        type(register, R.id.txt_no_kk, "3201011234560099");
        type(register, R.id.txt_email, "daftar_siti@mail.test");
        type(register, R.id.txt_username, "daftar_siti");
        type(register, R.id.txt_password, "siti1234");
        register.findViewById(R.id.btn_register).performClick();
        // The registration screen closes itself after success, and only then is its next intent
        // read.
        TestSupport.idleUntil(register::isFinishing);

        // start fails at once unless registration returned to the login screen.
        LoginActivity login = start(LoginActivity.class, shadowOf(register).getNextStartedActivity());
        // The message arrives on the login screen, not on the closed registration screen, so it is
        // searched for in Login's views.
        TestSupport.idleUntil(() -> shows(login.getWindow().getDecorView(), "Registrasi berhasil, silakan login"));

        // Logging in on the same login screen proves the account was really created with these
        // credentials.
        assertEquals(HomeActivity.class.getName(), logIn(login, "daftar_siti", "siti1234").getComponent().getClassName());
    }
}

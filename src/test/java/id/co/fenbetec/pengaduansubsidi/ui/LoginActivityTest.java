/*
 * Tests the login screen and also holds the account helpers the other UI tests import. A good
 * login must open Home and leave the token and user in the repository. A missing field must be
 * refused on the screen itself, and a wrong password must show the server's message without
 * storing a token. The static helpers drive views directly and use Robolectric shadows to read
 * started intents and the latest dialog, so they depend on the main looper being idled after each
 * tap.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void goodCredentialsReachHomeWithTokenAndUserStored() {
        // Each test registers its own username, so accounts from different tests never share
        // credentials.
        register("masuk_benar", "masuk_benar@mail.test", "rahasia1");
        Intent next = logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "masuk_benar", "rahasia1");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A new repository instance reads back what the login screen stored, so the session is
        // checked through storage rather than through the screen.
        DataRepository session = new DataRepository();
        assertNotNull(session.getToken());
        assertEquals("masuk_benar", session.getUser().getUserName());
        assertEquals("masuk_benar@mail.test", session.getUser().getEmail());
    }

    @Test
    public void emptyFieldShowsRequiredMessageAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "masuk_benar");
        login.findViewById(R.id.btn_login).performClick();
        // The required-field message appears inside the screen's own views, not in a dialog, so
        // the test searches the decor view for the text.
        TestSupport.idleUntil(() -> TestSupport.shows(login.getWindow().getDecorView(), login.getString(R.string.message_username_pass_required)));

        // The presenter's login sets the button loading as it sends; it never did.
        assertFalse(((ButtonLoading) login.findViewById(R.id.btn_login)).isLoading());
        // No dialog at all means no server answer was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        register("masuk_salah", "masuk_salah@mail.test", "rahasia1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "masuk_salah");
        type(login, R.id.et_password, "salah");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        // The text comes from the server's reply, shown as is in a dialog.
        assertEquals("Username atau password salah", dialogMessage());
        assertFalse(login.isFinishing());
        // A failed login must not leave a token that the launcher would treat as a session.
        assertNull(new DataRepository().getToken());
    }

    // ---- helpers shared by the account tests ----

    /** Makes an account through the app's own API call (set-up only). */
    static void register(String username, String email, String password) {
        // TestSupport.api() is touched before the repository's first request, as in the other
        // tests that reach the network.
        TestSupport.api();
        // The NIK and KK numbers are fixed; only the email, full name, username and password vary
        // with the arguments.
        int status = new DataRepository().register(new RegisterRequestDto(email, "Nama " + username,
                "3201010101010001", password, username, "3201010101010099")).blockingGet().getStatus();
        // Checking status 200 here makes a failed registration stop the test at set-up instead of
        // surfacing later as a failed login.
        assertEquals(200, status);
    }

    /** Types the credentials, taps login and returns the screen it starts. */
    static Intent logIn(LoginActivity login, String username, String password) {
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Only a successful login closes the screen, so this wait is what lets the started intent
        // be read.
        TestSupport.idleUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Checking the target class first makes a wrong navigation fail with a clear name mismatch
     * instead of a cast error while building the screen.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was already dismissed would still be the latest one, so it must be showing
        // for its message to count.
        assertTrue(dialog.isShowing());
        // android.R.id.message is the view in which an AlertDialog puts its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Assumes the latest dialog is a support-library AlertDialog; a platform dialog would fail the
     * cast.
     */
    static void confirmDialog() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK button posts, such as starting the next screen or finishing
        // this one.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

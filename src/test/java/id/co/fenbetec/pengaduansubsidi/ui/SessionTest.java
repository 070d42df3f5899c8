/*
 * Covers the two ways a session ends. Logout from Home must clear the stored token and open Login.
 * A server rejection of an expired token must clear the token, show the unauthorised message, and
 * send the user to the launcher once the dialog is confirmed. The session is set up directly
 * through the repository rather than through the login screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.confirmDialog;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.dialogMessage;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.register;
import static id.co.fenbetec.pengaduansubsidi.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck.NikBdtCheckActivity;
import id.co.fenbetec.pengaduansubsidi.ui.launcher.LauncherActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        register("sesi_keluar", "sesi_keluar@mail.test", "keluar123");
        DataRepository session = new DataRepository();
        // Logs in through the repository and stores the returned token, so Home starts signed in
        // without the login screen.
        session.saveToken(session.login(new LoginRequestDto("sesi_keluar", "keluar123")).blockingGet().getData());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView news = home.findViewById(R.id.rv_news);
        // Waits for the news list to fill so that Home's first load has finished before logout is
        // tapped.
        TestSupport.idleUntil(() -> news.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.btn_logout).performClick();
        // Logout closes Home; only after that is its next intent read.
        TestSupport.idleUntil(home::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The instance created before logout sees no token afterwards, because the token lives in
        // shared storage.
        assertNull(session.getToken());
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndLeadsThroughTheDialogToTheLauncher() {
        TestSupport.api();
        // The server rejects this token, which is what drives the unauthorised path.
        new DataRepository().saveToken("expired-token");
        NikBdtCheckActivity screen = Robolectric.buildActivity(NikBdtCheckActivity.class).setup().get();
        type(screen, R.id.et_nik, "3201010101010001");
        screen.findViewById(R.id.btn_submit).performClick();
        // The NIK check is a request that needs the token, so submitting it triggers the
        // rejection.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(screen.getString(R.string.message_user_unautorizhed), dialogMessage());
        // The token is already gone while the dialog is still open, before the user confirms.
        assertNull(new DataRepository().getToken());
        confirmDialog();
        // Confirming leads to the launcher, which then decides where to go with no token stored.
        assertEquals(LauncherActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

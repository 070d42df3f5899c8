/*
 * Checks where the splash screen sends the user: to Login when no token is stored and to Home when
 * one is. Each test lets the launcher run for two seconds of looper time, expects it to have
 * finished, and reads the class of the screen it started.
 */
package id.co.fenbetec.pengaduansubsidi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.launcher.LauncherActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void withoutTokenTheSplashLeadsToLogin() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withTokenTheSplashLeadsToHome() {
        // A separate repository instance saves the token, and the launcher still sees it, so the
        // token lives in shared storage rather than in the instance.
        new DataRepository().saveToken("stored-token");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    private static String screenAfterSplash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Two seconds of simulated time is enough for the launcher's delayed navigation to run; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity().getComponent().getClassName();
    }
}

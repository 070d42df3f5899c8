/*
 * Runs the app under Robolectric from the launcher to the first screen it opens, then prints that
 * screen's visible text. start makes sure an API address is set and builds LauncherActivity. It
 * advances the main looper and reads the intent the launcher started. It then builds that activity
 * from the intent and walks its view tree through print.
 */
package id.co.fenbetec.pengaduansubsidi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.ui.launcher.LauncherActivity;

/**
 * Starts the app in its host here (the README's start command, not part of the test run):
 * launches LauncherActivity, follows it to the screen it opens and prints what that screen shows.
 * The API is the stand-in on a free port unless -Dpengaduan.api.url names another.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // TestSupport.api sets pengaduan.api.url itself, so it runs only when no address was
        // given.
        if (System.getProperty("pengaduan.api.url") == null) {
            TestSupport.api();
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advances the main looper by two seconds, so posted or delayed launcher work runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Passing the intent keeps its extras for the new activity.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit component in the intent to get the class name.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // Returning on a view that is not visible also skips every child under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is checked first because it is also a TextView; it prints as hint and text even
        // when empty.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

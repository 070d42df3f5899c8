package id.co.fenbetec.pengaduansubsidi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import stub.api.ApiStubServer;

/**
 * The API stand-in on a free local port (one per test JVM), and a wait for replies that arrive on
 * the main looper.
 */
public final class TestSupport {
    private static ApiStubServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points the app at it. */
    public static synchronized ApiStubServer api() {
        if (server == null) {
            server = ApiStubServer.start(0);
        }
        System.setProperty("pengaduan.api.url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until done holds, while requests run on io threads. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether view or a view under it shows text (a snackbar's, for one). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Tests the complaint-information screen: a complaint filed through SignedInUser is looked up by
 * typing its id, and an unknown id must produce the server's message. The first test installs an
 * RxJava subscribe hook to record the thread each callable-based Single is subscribed on, proving
 * the request leaves the main thread while the result is still shown in the views. The hook is
 * global, so it is cleared after every test.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import static id.co.fenbetec.pengaduansubsidi.TestSupport.idleUntil;
import static id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.ui.home.informasi.InformasiPengaduanActivity;

@RunWith(RobolectricTestRunner.class)
public class InformasiPengaduanActivityTest {

    @After
    public void resetRx() {
        // Hooks set through RxJavaPlugins stay for the whole JVM; without this reset the recording
        // hook would run in later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void aStoredComplaintIsFetchedOffTheMainThreadAndShownOnIt() throws Exception {
        SignedInUser user = new SignedInUser("3171010101800001");
        // fileComplaint completes the profile and returns the new complaint's id, which the screen
        // must find.
        String id = user.fileComplaint();
        // The hook may run on a background thread while the test thread reads the list, hence a
        // thread-safe list.
        List<Thread> requestThreads = new CopyOnWriteArrayList<>();
        // Records the current thread only for SingleFromCallable subscriptions and returns the
        // observer unchanged, so the app's behaviour is not altered.
        RxJavaPlugins.setOnSingleSubscribe((single, observer) -> {
            if (single instanceof SingleFromCallable) {
                requestThreads.add(Thread.currentThread());
            }
            return observer;
        });
        InformasiPengaduanActivity screen = Robolectric.buildActivity(InformasiPengaduanActivity.class).setup().get();
        View panel = screen.findViewById(R.id.layout_detail_pengaduan);
        EditText field = screen.findViewById(R.id.txt_id_pelanggan);
        // Types the id as virtual-keyboard key events, a down and up per character, so the field
        // receives keys as from a keyboard rather than through setText.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(id.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        assertEquals(id, field.getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        // Right after the click the detail panel is still hidden, since the reply has not arrived
        // yet.
        assertEquals(View.GONE, panel.getVisibility());

        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        // Exactly one callable Single is subscribed, and not on the main looper's thread.
        assertEquals(1, requestThreads.size());
        assertNotEquals(Looper.getMainLooper().getThread(), requestThreads.get(0));
        // The shown values come from the stored complaint and the profile that fileComplaint
        // filed, including the region codes it sent.
        assertEquals(id, text(screen, R.id.txt_id_pengaduan));
        assertEquals(SignedInUser.NAME, text(screen, R.id.txt_nama_pelapor));
        assertEquals("Belum menerima subsidi listrik", text(screen, R.id.txt_jenis_pengaduan));
        assertEquals("Diterima", text(screen, R.id.txt_status_pengaduan));
        assertEquals("Kota Jakarta Selatan", text(screen, R.id.txt_kabupaten));
        assertEquals("Cipedak", text(screen, R.id.txt_kelurahan));
        assertEquals("Pengaduan sedang dalam proses verifikasi", text(screen, R.id.txt_hasil_evaluasi));
    }

    @Test
    public void anUnknownIdShowsTheServersMessage() {
        new SignedInUser("3171010101800001");
        InformasiPengaduanActivity screen = Robolectric.buildActivity(InformasiPengaduanActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_id_pelanggan)).setText("PGD-99999");
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> TestSupport.shows(screen.findViewById(R.id.coordinator_layout), "Pengaduan tidak ditemukan"));
        // The detail panel stays hidden when the lookup fails.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_detail_pengaduan).getVisibility());
    }
}

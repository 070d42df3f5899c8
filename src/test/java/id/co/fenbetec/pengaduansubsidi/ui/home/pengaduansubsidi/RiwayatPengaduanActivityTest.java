/*
 * Sends two complaints for the stored user straight through DataRepository. It then opens the
 * history list and expects exactly those two rows, each found by its returned id. Clicking the
 * first row starts the detail screen, which is built from that intent. The detail must show the
 * id, the stored user's name, the label for complaint type "2" and the regency name for the code
 * sent with it.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.PengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat.DetailRiwayatPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat.RiwayatPengaduanActivity;

@RunWith(RobolectricTestRunner.class)
public class RiwayatPengaduanActivityTest {

    @Test
    public void theUsersComplaintsAreListedAndOneOpensWithItsDetails() {
        Flow.completeUser();
        String first = submit("2");
        String second = submit("3");
        RiwayatPengaduanActivity screen = Robolectric.buildActivity(RiwayatPengaduanActivity.class).setup().get();
        Flow.loaded();
        RecyclerView list = screen.findViewById(R.id.rv_riwayat);
        // The count holds only if nothing but the two submitted complaints is listed for this
        // user.
        assertEquals(2, list.getAdapter().getItemCount());
        // The second id must also appear in a row; only the first is clicked.
        Flow.row(list, second);

        Flow.row(list, first).performClick();
        // The detail start can come after the click returns, so the test idles until an intent is
        // pending; peek leaves it for the get below.
        TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        DetailRiwayatPengaduanActivity detail = Robolectric.buildActivity(DetailRiwayatPengaduanActivity.class, next).setup().get();
        assertEquals(first, text(detail, R.id.txt_id_pengaduan));
        assertEquals("Rina Wati", text(detail, R.id.txt_nama_pelapor));
        assertEquals("Subsidi listrik tidak tepat sasaran", text(detail, R.id.txt_jenis_pengaduan));
        // The regency code 3171 sent with the complaint is shown as its name.
        assertEquals("Kota Jakarta Selatan", text(detail, R.id.txt_kabupaten));
    }

    /** A complaint of this type sent for the stored user, as the entry screen sends one. */
    private static String submit(String type) {
        DataRepository repo = new DataRepository();
        PengaduanRequestDto complaint = new PengaduanRequestDto();
        // Token and name come from the repository's stored session, as for the user set up by
        // Flow.completeUser.
        complaint.setToken(repo.getToken());
        complaint.setNama(repo.getUser().getFullName());
        complaint.setKdPengaduan(type);
        complaint.setKdProv("31");
        complaint.setKdKab("3171");
        // blockingGet waits for the response; its data is the new complaint's id, later matched
        // against the list rows and the detail.
        return repo.submitPengaduan(complaint).blockingGet().getData();
    }

    private static String text(DetailRiwayatPengaduanActivity detail, int field) {
        return ((TextView) detail.findViewById(field)).getText().toString();
    }
}

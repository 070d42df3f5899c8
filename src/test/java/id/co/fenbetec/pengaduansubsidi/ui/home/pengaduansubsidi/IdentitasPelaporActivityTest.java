/*
 * Walks the reporter-identity screen as reached from the entry screen. A stored user with status
 * "2" opens EntryPengaduanActivity, whose reporter-identity item starts IdentitasPelaporActivity
 * for a result, and that same intent builds the screen under test. Regions are picked province,
 * regency, district, village in order, and choosing a new province empties the three lower levels.
 * Save is refused with field errors while the address and regency are empty. Once they are filled,
 * an IdentitasPelaporSection with the picked ids and the stored user's name is returned, which the
 * entry screen receives and marks as completed.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.EntryPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor.IdentitasPelaporActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ItemCompletedMenu;

@RunWith(RobolectricTestRunner.class)
public class IdentitasPelaporActivityTest {

    @Test
    public void regionsArePickedLevelByLevelAndTheSectionReturnsToTheEntryScreen() {
        TestSupport.api();
        Flow.storeUser("{\"fullName\":\"Rina Wati\",\"status\":\"2\"}");
        EntryPengaduanActivity entry = Robolectric.buildActivity(EntryPengaduanActivity.class).setup().get();
        entry.findViewById(R.id.icm_reporter_identity).performClick();
        // The started intent is kept so the identity screen gets the same extras and its result
        // can later be delivered against it.
        ShadowActivity.IntentForResult opened = shadowOf(entry).getNextStartedActivityForResult();
        IdentitasPelaporActivity screen = Robolectric.buildActivity(IdentitasPelaporActivity.class, opened.intent).setup().get();
        Flow.loaded();

        // each level lists its own entries: a name of another level is no row of the picker
        choose(screen, R.id.txt_provinsi, "DKI Jakarta");
        choose(screen, R.id.txt_kabupaten, "Kota Jakarta Selatan");
        choose(screen, R.id.txt_kecamatan, "Jagakarsa");
        choose(screen, R.id.txt_kelurahan, "Cipedak");
        // The concatenation is empty only if regency, district and village were all cleared by the
        // province change.
        choose(screen, R.id.txt_provinsi, "Jawa Barat");
        assertEquals("", text(screen, R.id.txt_kabupaten) + text(screen, R.id.txt_kecamatan) + text(screen, R.id.txt_kelurahan));

        screen.findViewById(R.id.btn_simpan).performClick();
        assertNotNull(((EditText) screen.findViewById(R.id.txt_alamat)).getError());
        // The regency is flagged because the province change cleared it.
        assertNotNull(((EditText) screen.findViewById(R.id.txt_kabupaten)).getError());
        // With errors shown the screen stays open.
        assertFalse(screen.isFinishing());

        choose(screen, R.id.txt_kabupaten, "Kota Bandung");
        choose(screen, R.id.txt_kecamatan, "Bandung Kulon");
        choose(screen, R.id.txt_kelurahan, "Gempolsari");
        ((EditText) screen.findViewById(R.id.txt_alamat)).setText("Jl. Kenanga 5");
        screen.findViewById(R.id.btn_simpan).performClick();
        assertTrue(screen.isFinishing());
        IdentitasPelaporSection section = (IdentitasPelaporSection) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        // Each id extends its parent's, e.g. 3273 starts with 32 and 3273010001 with 3273010, read
        // as province/regency/district/village.
        assertEquals("32/3273/3273010/3273010001", section.getProv().getId() + "/" + section.getKab().getId() + "/"
                + section.getKec().getId() + "/" + section.getKel().getId());
        // No name is typed on this screen; it comes from the stored user.
        assertEquals("Rina Wati", section.getNama());

        // Hands the identity screen's result code and intent to the entry screen, as the framework
        // does on return.
        shadowOf(entry).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(((ItemCompletedMenu) entry.findViewById(R.id.icm_reporter_identity)).isCompleted());
    }

    /**
     * Opens one level's picker, picks the named row, checks the field shows that name, and calls
     * Flow.loaded before returning so the next choose starts after it.
     */
    private static void choose(Activity screen, int field, String name) {
        screen.findViewById(field).performClick();
        Flow.pick(screen, name);
        assertEquals(name, text(screen, field));
        Flow.loaded();
    }

    private static String text(Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }
}

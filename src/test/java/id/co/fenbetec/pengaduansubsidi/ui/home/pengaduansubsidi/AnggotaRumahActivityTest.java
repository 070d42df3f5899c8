/*
 * Tests the household-member screen: with eight members adding is refused, deleting one lets the
 * picker open, and the picker's entry is appended to the list returned through the "data" extra.
 * Results between the screen and the pickers are passed by hand with receiveResult, since nothing
 * else delivers them here. The picker is recreated mid-entry, so its values must survive
 * recreation; the final equality check covers that.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.AnggotaRumahActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.AnggotaRumahPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class AnggotaRumahActivityTest {

    @Test
    public void membersAreListedDeletedAndAddedUpToEight() {
        TestSupport.api();
        AnggotaRumahSection section = new AnggotaRumahSection();
        // Fills the list with eight members, the count at which adding is refused.
        for (int i = 1; i <= 8; i++) {
            section.getAnggotaRumah().add(new AnggotaRumahDto("Anggota " + i, "31710100000" + i, "L", "1", "1", "1"));
        }
        AnggotaRumahActivity screen = Flow.open(AnggotaRumahActivity.class, section);
        // Waits for the screen's progress dialog to close before any tap.
        Flow.loaded();
        RecyclerView list = screen.findViewById(R.id.rv_member);

        screen.findViewById(R.id.btn_add_member).performClick();
        // At eight members the add button shows the limit message and starts nothing.
        assertTrue(Flow.shows(screen, screen.getString(R.string.label_limit_anggota_keluarga)));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        Flow.row(list, "Anggota 1").findViewById(R.id.btn_delete).performClick();
        // Deleting "Anggota 1" leaves seven, below the limit, so the next add starts the picker.
        assertEquals(7, list.getAdapter().getItemCount());
        screen.findViewById(R.id.btn_add_member).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The controller is kept so the picker can be recreated below.
        ActivityController<AnggotaRumahPickerActivity> controller = Robolectric.buildActivity(AnggotaRumahPickerActivity.class, asked.intent).setup();
        AnggotaRumahPickerActivity picker = controller.get();

        picker.findViewById(R.id.btn_simpan).performClick();
        // Saving with an empty name sets an error on the name field.
        assertTrue(((EditText) picker.findViewById(R.id.txt_nama_anggota)).getError() != null);
        ((EditText) picker.findViewById(R.id.txt_nama_anggota)).setText("Budi");
        ((EditText) picker.findViewById(R.id.txt_nik)).setText("3171010101900009");
        // Each of these fields starts a single picker; Flow.pick runs it, taps the labelled row
        // and returns its result.
        picker.findViewById(R.id.txt_ijazah).performClick();
        Flow.pick(picker, "SMA/Sederajat");
        picker.findViewById(R.id.txt_status_bekerja).performClick();
        Flow.pick(picker, "Bekerja");
        picker.findViewById(R.id.txt_kedudukan).performClick();
        Flow.pick(picker, "Pedagang");
        // Recreating the picker must keep the typed name and NIK and the three picks, which the
        // final equality check proves.
        picker = controller.recreate().get();
        picker.findViewById(R.id.btn_simpan).performClick();
        // Without a gender the picker shows a message and stays open.
        assertTrue(Flow.shows(picker, picker.getString(R.string.message_jenis_kelamin_required)));
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.radio_perempuan).performClick();
        picker.findViewById(R.id.btn_simpan).performClick();
        // Hands the picker's result code and intent back to the member screen.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Flow.row throws if no row shows "Budi", so this line asserts the new member is listed.
        Flow.row(list, "Budi");
        screen.findViewById(R.id.btn_simpan).performClick();
        assertTrue(screen.isFinishing());
        AnggotaRumahSection saved = (AnggotaRumahSection) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(8, saved.getAnggotaRumah().size());
        // The deleted first member is gone, so "Anggota 2" now leads, and the new one is appended
        // last, eighth.
        assertEquals("Anggota 2", saved.getAnggotaRumah().get(0).getNama());
        // The gender is "P" from the radio button, and the three codes are what the picked rows
        // returned.
        assertEquals(new AnggotaRumahDto("Budi", "3171010101900009", "P", "4", "1", "3"), saved.getAnggotaRumah().get(7));
    }

    @Test
    public void anEmptyListIsNotSaved() {
        TestSupport.api();
        AnggotaRumahActivity screen = Flow.open(AnggotaRumahActivity.class, new AnggotaRumahSection());
        Flow.loaded();
        screen.findViewById(R.id.btn_simpan).performClick();
        // With no members, saving shows the minimum message and the screen stays open.
        assertTrue(Flow.shows(screen, screen.getString(R.string.message_anggota_keluarga_min)));
        assertFalse(screen.isFinishing());
    }
}

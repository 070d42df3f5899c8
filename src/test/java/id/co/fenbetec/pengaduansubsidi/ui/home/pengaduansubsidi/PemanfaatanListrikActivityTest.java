/*
 * Fills the seven yes/no questions of the electricity-use screen. A save with all of them empty
 * puts an error on every field. Each field then opens a dialog whose yes or no radio closes it and
 * writes the matching label into the field. Answers alternate by index, so the returned section
 * reads "1010101", with yes stored as 1 and no as 0.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik.PemanfaatanListrikActivity;

@RunWith(RobolectricTestRunner.class)
public class PemanfaatanListrikActivityTest {

    /**
     * Order matters: even positions get yes, and the result string is read in this same order.
     */
    private static final int[] ANSWERS = {R.id.txt_usaha_produktif, R.id.txt_penerangan, R.id.txt_pemanas_air,
            R.id.txt_komputer, R.id.txt_lemari_es, R.id.txt_ac, R.id.txt_televisi};

    @Test
    public void sevenAnswersFromTheSheetAreRequiredThenTheSectionReturns() {
        PemanfaatanListrikActivity screen = Flow.open(PemanfaatanListrikActivity.class, new PemanfaatanListrikSection());

        screen.findViewById(R.id.btn_simpan).performClick();
        for (int field : ANSWERS) {
            assertNotNull(((EditText) screen.findViewById(field)).getError());
        }
        assertFalse(screen.isFinishing());

        for (int i = 0; i < ANSWERS.length; i++) {
            EditText field = screen.findViewById(ANSWERS[i]);
            field.performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            // Index 0 yes, 1 no, 2 yes, and so on up to 6 yes.
            sheet.findViewById(i % 2 == 0 ? R.id.radio_yes : R.id.radio_no).performClick();
            assertFalse(sheet.isShowing());
            // The field shows the chosen label text, not the stored digit.
            assertEquals(screen.getString(i % 2 == 0 ? R.string.action_yes : R.string.action_no), field.getText().toString());
        }
        screen.findViewById(R.id.btn_simpan).performClick();

        assertTrue(screen.isFinishing());
        PemanfaatanListrikSection s = (PemanfaatanListrikSection) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        // One digit per answer in ANSWERS order, so four yes and three no give "1010101".
        assertEquals("1010101", s.getUsahaProduktif() + s.getPenerangan() + s.getPemanasAir() + s.getKomputer()
                + s.getLemariEs() + s.getAc() + s.getTelevisi());
    }
}

/*
 * Tests the NIK check screen: an empty field must set a required-field error, and two NIKs must
 * each get the server's answer in a dialog. The test polls SignedInUser.dialogMessage until the
 * expected message is showing.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import static id.co.fenbetec.pengaduansubsidi.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck.NikBdtCheckActivity;

@RunWith(RobolectricTestRunner.class)
public class NikBdtCheckActivityTest {

    @Test
    public void aListedAndAnUnlistedNikEachGetTheServersAnswerAndAnEmptyOneIsRequired() {
        new SignedInUser("3171010101800001");
        NikBdtCheckActivity screen = Robolectric.buildActivity(NikBdtCheckActivity.class).setup().get();
        EditText nik = screen.findViewById(R.id.et_nik);
        screen.findViewById(R.id.btn_submit).performClick();
        // The error text is err_form_required formatted with the field's hint.
        assertEquals(screen.getString(R.string.err_form_required, nik.getHint()), nik.getError().toString());

        nik.setText("3204010303900003");
        screen.findViewById(R.id.btn_submit).performClick();
        // dialogMessage returns null while no dialog shows and "" for the progress dialog, so the
        // literal sits on the left and the wait ends only on the real answer.
        idleUntil(() -> "NIK 3204010303900003 terdaftar dalam Basis Data Terpadu (BDT)".equals(SignedInUser.dialogMessage()));
        // Dismissing the answer lets the next wait see only the dialog of the second check.
        ShadowDialog.getLatestDialog().dismiss();

        nik.setText("3204019999990009");
        screen.findViewById(R.id.btn_submit).performClick();
        idleUntil(() -> "NIK 3204019999990009 tidak terdaftar dalam Basis Data Terpadu (BDT)".equals(SignedInUser.dialogMessage()));
    }
}

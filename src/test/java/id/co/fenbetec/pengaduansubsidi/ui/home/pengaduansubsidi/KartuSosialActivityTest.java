/*
 * Covers both paths of the social-card screen. With a card owned, the card block shows, and the
 * type is picked from a dialog list and a number typed. Save is then still refused with the upload
 * message until an image is attached to the card field. After that the section returns ownership
 * "1", the type id, the number and a download path. With no card, save is refused until the "no
 * card" box is checked, which hides the card block, and then save returns ownership "0" at once.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial.KartuSosialActivity;

@RunWith(RobolectricTestRunner.class)
public class KartuSosialActivityTest {

    @Test
    public void anOwnedCardNeedsItsTypeNumberAndUploadedImage() throws Exception {
        Flow.completeUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KartuSosialActivity screen = Flow.open(KartuSosialActivity.class, new SocialCardSection());
        Flow.loaded();

        // Checking "owned" reveals the card block.
        screen.findViewById(R.id.cb_punya).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_kartu).getVisibility());
        screen.findViewById(R.id.txt_social_card).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Clicking a row closes the dialog and copies its label into the field.
        Flow.row(sheet.findViewById(R.id.recycler_view), "Kartu Indonesia Sehat (KIS)").performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Kartu Indonesia Sehat (KIS)", ((EditText) screen.findViewById(R.id.txt_social_card)).getText().toString());
        ((EditText) screen.findViewById(R.id.txt_card_number)).setText("0001234567");

        screen.findViewById(R.id.btn_simpan).performClick();
        // Type and number alone are not enough; the missing image is reported with this message
        // and the screen stays open.
        assertTrue(Flow.shows(screen, screen.getString(R.string.msg_upload_kartu_jamsos)));
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.txt_kartu).performClick();
        Flow.answerImage(screen);
        Flow.loaded();
        // The right-hand drawable marks the uploaded image.
        assertNotNull(((EditText) screen.findViewById(R.id.txt_kartu)).getCompoundDrawables()[2]);
        screen.findViewById(R.id.btn_simpan).performClick();

        assertTrue(screen.isFinishing());
        SocialCardSection s = (SocialCardSection) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        // Read as ownership/type id/number: "1" for owned, 2 for the KIS row, then the typed
        // number.
        assertEquals("1/2/0001234567", s.getKepemilikanKartu() + "/" + s.getJenisKartu().getId() + "/" + s.getNoKartu());
        assertTrue(s.getPathKartu().contains("/file/download/"));
    }

    @Test
    public void noCardNeedsNothingMore() {
        TestSupport.api();
        KartuSosialActivity screen = Flow.open(KartuSosialActivity.class, new SocialCardSection());
        // Neither ownership box is checked yet, so save is refused.
        screen.findViewById(R.id.btn_simpan).performClick();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.cb_tidak_punya).performClick();
        // Hiding the card block means no type, number or image is asked for.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_kartu).getVisibility());
        screen.findViewById(R.id.btn_simpan).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("0", ((SocialCardSection) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getKepemilikanKartu());
    }
}

/*
 * Drives the household-id screen through its whole path in Robolectric. A complete user is stored
 * and camera and storage permissions are granted. Images are attached to the KK field and then the
 * KTP field, and each field must gain its mark in turn, with save enabled only after both. The
 * save then leads into the members screen and back: the section in the "data" extra goes to
 * AnggotaRumahActivity holding both download paths and comes back as this screen's own result.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.AnggotaRumahActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga.IdRumahTanggaActivity;

@RunWith(RobolectricTestRunner.class)
public class IdRumahTanggaActivityTest {

    @Test
    public void kkAndKtpImagesAreUploadedAndMarkedThenTheMembersSectionReturns() throws Exception {
        Flow.completeUser();
        // Permissions are granted on the application shadow before the screen opens, so clicking
        // an image field can go straight to picking an image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IdRumahTanggaActivity screen = Flow.open(IdRumahTanggaActivity.class, new AnggotaRumahSection());
        EditText kk = screen.findViewById(R.id.txt_kk);
        EditText ktp = screen.findViewById(R.id.txt_ktp);
        // Save starts disabled because neither image is attached yet.
        assertFalse(screen.findViewById(R.id.btn_simpan).isEnabled());

        kk.performClick();
        Flow.answerImage(screen);
        Flow.loaded();
        // Index 2 of getCompoundDrawables is the right-hand drawable, so after the first upload
        // only the KK field carries it and KTP has none.
        assertNotNull(kk.getCompoundDrawables()[2]);
        assertNull(ktp.getCompoundDrawables()[2]);
        ktp.performClick();
        Flow.answerImage(screen);
        Flow.loaded();
        assertNotNull(ktp.getCompoundDrawables()[2]);
        // Save becomes enabled only once both fields are marked.
        assertTrue(screen.findViewById(R.id.btn_simpan).isEnabled());

        screen.findViewById(R.id.btn_simpan).performClick();
        // peek leaves the started intent pending, so Flow.answer can reply to it later.
        Intent members = shadowOf(screen).peekNextStartedActivityForResult().intent;
        AnggotaRumahSection section = (AnggotaRumahSection) members.getSerializableExtra("data");
        assertEquals(AnggotaRumahActivity.class.getName(), members.getComponent().getClassName());
        // Both paths point at the download endpoint, so each upload's server path was stored in
        // the section before saving.
        assertTrue(section.getPathKk().contains("/file/download/"));
        assertTrue(section.getPathKtp().contains("/file/download/"));

        // Replying to the members screen finishes this screen and passes the section on as its own
        // result.
        Flow.answer(screen, new Intent().putExtra("data", section));
        assertTrue(screen.isFinishing());
        assertEquals(section.getPathKtp(), ((AnggotaRumahSection) shadowOf(screen).getResultIntent().getSerializableExtra("data")).getPathKtp());
    }
}

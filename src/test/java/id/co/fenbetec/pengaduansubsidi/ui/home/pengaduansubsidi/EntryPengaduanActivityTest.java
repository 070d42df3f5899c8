/*
 * Tests the complaint entry screen: five section screens each answer with a section object, the
 * submit button is enabled only after all five are completed, and leaving with OK saves a draft
 * that a new screen restores and sends. A second test checks that answering NO on leaving discards
 * the stored draft. Dialogs are read and answered with Flow.dialog, which idles the main looper
 * around the button press.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PairMapModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.EntryPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ItemCompletedMenu;

@RunWith(RobolectricTestRunner.class)
public class EntryPengaduanActivityTest {

    /**
     * The order matches the array from sections(): each menu at index i is answered with section
     * i.
     */
    private static final int[] MENUS = {R.id.icm_reporter_identity, R.id.icm_electricity_ownership,
            R.id.icm_electricity_usage, R.id.icm_member, R.id.icm_card};

    @Test
    public void fiveSectionsMakeADraftThatIsRestoredAndSent() {
        // Completes the profile first: entry needs a signed-in user with a complete profile.
        Flow.completeUser();
        EntryPengaduanActivity entry = Robolectric.buildActivity(EntryPengaduanActivity.class).setup().get();
        Serializable[] sections = sections();
        for (int i = 0; i < MENUS.length; i++) {
            // Submit stays disabled until every section is completed.
            assertFalse(entry.findViewById(R.id.btn_submit).isEnabled());
            entry.findViewById(MENUS[i]).performClick();
            // Each menu click starts a section screen; Flow.answer returns RESULT_OK with the
            // section in "data".
            Flow.answer(entry, new Intent().putExtra("data", sections[i]));
            assertTrue(((ItemCompletedMenu) entry.findViewById(MENUS[i])).isCompleted());
        }
        assertTrue(entry.findViewById(R.id.btn_submit).isEnabled());
        // Going back with completed sections asks to save a draft; OK saves it and finishes the
        // screen.
        entry.onBackPressed();
        assertEquals(entry.getString(R.string.msg_save_as_draft), Flow.dialog(Flow.OK));
        assertTrue(entry.isFinishing());

        // A fresh screen must restore the draft from storage, marking every section completed.
        EntryPengaduanActivity again = Robolectric.buildActivity(EntryPengaduanActivity.class).setup().get();
        for (int menu : MENUS) {
            assertTrue(((ItemCompletedMenu) again.findViewById(menu)).isCompleted());
        }
        again.findViewById(R.id.btn_submit).performClick();
        // Waits until the latest dialog is a showing AlertDialog, skipping other dialog types such
        // as a progress one.
        TestSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing();
        });
        // Success reports a number starting with "PGD-", finishes the screen and clears the stored
        // draft.
        assertTrue(Flow.dialog(Flow.OK).startsWith("Pengaduan berhasil dikirim dengan nomor PGD-"));
        assertTrue(again.isFinishing());
        assertNull(new DataRepository().getPengaduanRequest());
    }

    @Test
    public void noLeavesWithoutADraft() {
        // An empty stored request makes a draft exist before the screen opens.
        new DataRepository().savePengaduanRequest(new PengaduanRequestModel());
        EntryPengaduanActivity entry = Robolectric.buildActivity(EntryPengaduanActivity.class).setup().get();
        entry.onBackPressed();
        // Answering NO finishes the screen and discards the draft.
        Flow.dialog(Flow.NO);
        assertTrue(entry.isFinishing());
        assertNull(new DataRepository().getPengaduanRequest());
    }

    /** The five sections as their screens return them. */
    private static Serializable[] sections() {
        IdentitasPelaporSection identity = new IdentitasPelaporSection();
        identity.setNama("Rina Wati");
        identity.setProv(new PairMapModel("31", "DKI Jakarta"));
        identity.setKab(new PairMapModel("3171", "Kota Jakarta Selatan"));
        identity.setKec(new PairMapModel("3171010", "Jagakarsa"));
        identity.setKel(new PairMapModel("3171010001", "Cipedak"));
        KepemilikanListrikSection ownership = new KepemilikanListrikSection();
        ownership.setStatusListrik("1");
        ownership.setIdpel("512345678901");
        ownership.setKdPengaduan("1");
        PemanfaatanListrikSection usage = new PemanfaatanListrikSection();
        usage.setUsahaProduktif("0");
        usage.setPenerangan("1");
        usage.setPemanasAir("0");
        usage.setKomputer("0");
        usage.setLemariEs("1");
        usage.setAc("0");
        usage.setTelevisi("1");
        AnggotaRumahSection members = new AnggotaRumahSection();
        members.getAnggotaRumah().add(new AnggotaRumahDto("Budi", "3171010101900009", "L", "4", "1", "3"));
        SocialCardSection card = new SocialCardSection();
        card.setKepemilikanKartu("0");
        return new Serializable[]{identity, ownership, usage, members, card};
    }
}

/*
 * The complaint menu depends on the stored user's status. With status "2" the complete-profile
 * banner is hidden, and the history and entry items start their screens. With status "1" the
 * banner shows, and both items start nothing and show the complete-profile message instead. The
 * banner's button then starts CompleteProfileActivity and finishes the menu.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.ui.completeprofile.CompleteProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.EntryPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat.RiwayatPengaduanActivity;

@RunWith(RobolectricTestRunner.class)
public class PengaduanSubsidiActivityTest {

    @Test
    public void completeProfileOpensHistoryAndEntry() {
        Flow.storeUser("{\"fullName\":\"Rina\",\"status\":\"2\"}");
        PengaduanSubsidiActivity menu = Robolectric.buildActivity(PengaduanSubsidiActivity.class).setup().get();

        assertEquals(View.GONE, menu.findViewById(R.id.layout_complete_profile).getVisibility());
        menu.findViewById(R.id.main_menu_riwayat_pengaduan).performClick();
        // getNextStartedActivity consumes the intent, so the next check sees only the entry
        // screen's start.
        assertEquals(RiwayatPengaduanActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.main_menu_entry_pengaduan).performClick();
        assertEquals(EntryPengaduanActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherStatusAsksToCompleteTheProfileFirst() {
        Flow.storeUser("{\"fullName\":\"Rina\",\"status\":\"1\"}");
        PengaduanSubsidiActivity menu = Robolectric.buildActivity(PengaduanSubsidiActivity.class).setup().get();
        String message = menu.getString(R.string.message_complete_profile_first);

        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_complete_profile).getVisibility());
        for (int item : new int[]{R.id.main_menu_riwayat_pengaduan, R.id.main_menu_entry_pengaduan}) {
            menu.findViewById(item).performClick();
            // Because each get consumes, null here means this item started nothing, even after the
            // first item's check.
            assertNull(shadowOf(menu).getNextStartedActivity());
            assertTrue(Flow.shows(menu, message));
        }

        menu.findViewById(R.id.btn_complete_profile).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(CompleteProfileActivity.class.getName(), next.getComponent().getClassName());
        // The menu finishes as it hands over to profile completion.
        assertTrue(menu.isFinishing());
    }
}

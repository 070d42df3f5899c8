/*
 * Checks the order of the electricity-ownership screen's validations. Each save with a choice
 * missing shows that choice's message and keeps the screen open, and each answer moves the check
 * on to the next one. The two checkboxes act as a pair: clicking the checked one keeps it checked,
 * clicking the other switches the choice. The choice shows either the customer-id field or the
 * non-customer radio group. Once status, sub-type and complaint type are set, save returns them
 * with the typed motorbike count and a car count that was never entered.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik.KepemilikanListrikActivity;

@RunWith(RobolectricTestRunner.class)
public class KepemilikanListrikActivityTest {

    @Test
    public void eachMissingChoiceHasItsMessageThenTheSectionReturns() {
        KepemilikanListrikActivity screen = Flow.open(KepemilikanListrikActivity.class, new KepemilikanListrikSection());
        CheckBox customer = screen.findViewById(R.id.cb_pelanggan_pln);
        CheckBox nonCustomer = screen.findViewById(R.id.cb_non_pelanggan_pln);

        // No ownership status is chosen yet.
        saveShows(screen, R.string.message_status_kepemilikan_required);

        customer.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_id_pelanggan).getVisibility());
        // A second click on the checked box leaves it checked.
        customer.performClick();
        assertTrue(customer.isChecked());
        nonCustomer.performClick();
        assertTrue(nonCustomer.isChecked() && !customer.isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_id_pelanggan).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rg_non_pelanggan_pln).getVisibility());
        // Non-customer now needs a sub-type.
        saveShows(screen, R.string.message_sub_jenis_pelanggan_required);

        screen.findViewById(R.id.radio_tanpa_listrik).performClick();
        // The sub-type is set, so the missing complaint type is reported next.
        saveShows(screen, R.string.message_jenis_pengaduan_required);

        screen.findViewById(R.id.radio_jenis_pengaduan_2).performClick();
        ((EditText) screen.findViewById(R.id.txt_motor)).setText("2");
        screen.findViewById(R.id.btn_simpan).performClick();
        assertTrue(screen.isFinishing());
        KepemilikanListrikSection section = (KepemilikanListrikSection) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        // "0/0/1/2": status 0 after choosing non-customer, non-PLN 0, 1 from the no-electricity
        // radio, and complaint code 2 from its radio.
        assertEquals("0/0/1/2", section.getStatusListrik() + "/" + section.getListrikNonPln() + "/"
                + section.getTidakMemilikiListrik() + "/" + section.getKdPengaduan());
        assertEquals(Integer.valueOf(2), section.getSepedaMotor());
        // The car field was left empty and comes back as 0.
        assertEquals(Integer.valueOf(0), section.getMobil());
    }

    /**
     * Saves, then asserts the given message is shown and the screen stays open.
     */
    private static void saveShows(KepemilikanListrikActivity screen, int message) {
        screen.findViewById(R.id.btn_simpan).performClick();
        assertTrue(Flow.shows(screen, screen.getString(message)));
        assertFalse(screen.isFinishing());
    }
}

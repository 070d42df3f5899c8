/*
 * Opens the about, contact and edit-profile screens and checks that each has a visible toolbar
 * titled with the app name, a navigation icon and home-as-up enabled, and that pressing up
 * finishes the screen. The about screen also must show the version and the app name.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import static id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.about.AboutUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.contactus.ContactUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.editprofile.EditProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    @Test
    public void aboutContactAndEditProfileOpenWithAToolbarWhoseUpArrowGoesBack() {
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("1.0.1", text(about, R.id.txt_app_version));
        // The app name must appear as text somewhere under the coordinator layout, found by
        // TestSupport.shows.
        assertTrue(TestSupport.shows(about.findViewById(R.id.coordinator_layout), about.getString(R.string.app_name)));
        goesBack(about);
        goesBack(open(ContactUsActivity.class));
        goesBack(open(EditProfileActivity.class));
    }

    /**
     * Builds the screen through its full lifecycle and fails unless the toolbar is shown, has a
     * navigation icon, carries the app name as title and the action bar has DISPLAY_HOME_AS_UP
     * set.
     */
    private static <T extends BaseActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        return activity;
    }

    private static void goesBack(BaseActivity screen) {
        // Simulates the up arrow as a click on the android.R.id.home menu item.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}

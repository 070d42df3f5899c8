/*
 * Robolectric tests of the home screen, each starting from a session that SignedInUser registers
 * and stores before HomeActivity is built. They check the header, the news list and its detail
 * screen, that every menu entry starts its screen, and three ways the session can end or survive:
 * logout, a token the API rejects, and a logout the server refuses. The news rows and logout
 * results arrive after setup returns, so the tests poll with idleUntil before asserting. The last
 * test runs its own HttpServer and names it in the pengaduan.api.url system property, so replies
 * can be shaped directly.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import static id.co.fenbetec.pengaduansubsidi.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.ui.completeprofile.CompleteProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.about.AboutUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.changepassword.ChangePasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.contactus.ContactUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.editprofile.EditProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.informasi.InformasiPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck.NikBdtCheckActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.PengaduanSubsidiActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTheUserAndTheNewsAndTheReadButtonOpensTheItem() {
        // The constructor registers, logs in and stores token and user, so the email shown must be
        // the username it made plus "@mail.test", the address it registered.
        SignedInUser user = new SignedInUser("3171010101800001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(SignedInUser.NAME, text(home, R.id.txt_name));
        assertEquals(user.username + "@mail.test", text(home, R.id.txt_email));

        RecyclerView news = home.findViewById(R.id.rv_news);
        // The rows are bound only after the news request returns, so the test waits for all three;
        // index 1 is the second item.
        idleUntil(() -> news.getChildCount() == 3);
        View row = news.getChildAt(1);
        assertEquals("Cara memeriksa NIK dalam Basis Data Terpadu", text(row, R.id.txt_title));
        // Tapping the row itself must start nothing; only its read button opens the item, which
        // the null here and the intent below pin down.
        row.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        row.findViewById(R.id.btn_read).performClick();
        Intent read = shadowOf(home).getNextStartedActivity();
        // The captured intent is handed to NewsDetailActivity, so its extras alone must carry the
        // title, date and description checked below.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, read).setup().get();
        assertEquals("Cara memeriksa NIK dalam Basis Data Terpadu",
                ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("2024-02-01 13:30", text(detail, R.id.txt_date));
        assertEquals("Gunakan menu Cek NIK BDT untuk mengetahui apakah NIK Anda sudah terdaftar dalam Basis Data"
                + " Terpadu.", text(detail, R.id.txt_desc));
    }

    @Test
    public void eachEntryOpensItsScreenAndLogoutLeadsToLogin() {
        new SignedInUser("3171010101800001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for the first news load to finish before tapping menu entries.
        idleUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_news)).getChildCount() == 3);
        // entries and screens are paired by index and both hold eight items, so adding an entry
        // means adding its class at the same position.
        int[] entries = {R.id.menu_pengaduan_subsidi, R.id.menu_nik_bdt_check, R.id.menu_informasi_pengaduan,
                R.id.menu_change_password, R.id.menu_profile, R.id.menu_about_us, R.id.menu_contact_us,
                R.id.menu_edit_profile};
        Class<?>[] screens = {PengaduanSubsidiActivity.class, NikBdtCheckActivity.class,
                InformasiPengaduanActivity.class, ChangePasswordActivity.class, CompleteProfileActivity.class,
                AboutUsActivity.class, ContactUsActivity.class, EditProfileActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the start
        // caused by its own click.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.btn_logout).performClick();
        // Logout finishes the screen only after its request completes, so the test waits for
        // isFinishing before reading the started intent.
        idleUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Logout must also clear the stored token, not just leave the screen.
        assertNull(new DataRepository().getToken());
    }

    @Test
    public void aTokenTheApiNoLongerAcceptsLeadsToLogin() {
        TestSupport.api();
        // A token the API never issued is stored with no user, so the request HomeActivity makes
        // during setup is refused.
        new DataRepository().saveToken("expired-token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A refused token must finish the home screen, open LoginActivity and clear the stored
        // token, as the next two lines check.
        idleUntil(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(new DataRepository().getToken());
    }

    @Test
    public void logoutRefusedByTheServerEndsItsLoadingAndKeepsTheSession() throws Exception {
        new SignedInUser("3171010101800001");
        // Port 0 lets the system pick a free port, read back below through getAddress().
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets HTTP 200 with a JSON status of 503, so the refusal is carried only in
        // the body, not in the HTTP status line.
        busy.createContext("/", exchange -> {
            byte[] body = "{\"status\":503,\"message\":\"Server sedang sibuk\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        // Points the API base URL property at this server, keeping the /subsidi-api/ path segment.
        System.setProperty("pengaduan.api.url", "http://127.0.0.1:" + busy.getAddress().getPort() + "/subsidi-api/");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.btn_logout).performClick();
            // Logout shows a progress dialog while its request runs; the test waits until it is
            // hidden again.
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The server's message must be shown, the screen must stay open and the token must
            // survive the refused logout.
            assertTrue(TestSupport.shows(home.getWindow().getDecorView(), "Server sedang sibuk"));
            assertFalse(home.isFinishing());
            assertNotNull(new DataRepository().getToken());
        } finally {
            // Stops the server and calls TestSupport.api() again, whether or not the assertions
            // passed.
            busy.stop(0);
            TestSupport.api();
        }
    }

    /**
     * Reads the text of a TextView by id; other tests in the package use both overloads through a
     * static import. A wrong id throws instead of returning text.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same look-up inside a view, such as a list row, instead of a whole activity.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

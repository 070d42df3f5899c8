/*
 * Exercises the profile screen against a live server account: it shows the stored user and photo,
 * loads each region level from the picked parent, validates required fields, uploads a picked
 * photo, and completes the profile. The shared repository holds the session and the token that
 * storedUser creates, and serverUser later reads the account back with that token, so every test
 * must call storedUser before serverUser. Region pickers are separate screens whose results are
 * fed back by hand, and submits wait for the button to stop loading because a busy button ignores
 * taps.
 */
package id.co.fenbetec.pengaduansubsidi.ui.completeprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.FileUploadRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.UpdateUserRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.HomeActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.PengaduanSubsidiActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.EntryPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.widget.ButtonLoading;

@RunWith(RobolectricTestRunner.class)
public class CompleteProfileActivityTest {
    /**
     * One repository for the whole test; it stores the session that the screens read.
     */
    private final DataRepository repo = new DataRepository();
    /**
     * Set by storedUser and read by serverUser, so it is null until storedUser has run.
     */
    private String token;

    @Before
    public void setUp() {
        // Runs before every test, ahead of any request.
        TestSupport.api();
    }

    @Test
    public void fromHomeItShowsTheStoredUserAndPhoto() throws Exception {
        // A complete profile with an uploaded photo, so every field and the picture have something
        // to show.
        UserDto user = storedUser(true, true);
        Intent next = clickAndNext(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.menu_profile);
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, next).setup().get();

        // Opening from Home's profile menu gives the edit-profile title; opening from the
        // complaint screen gives a different one.
        assertEquals(screen.getString(R.string.label_edit_profile), screen.getTitle().toString());
        assertEquals("Budi Santoso", text(screen, R.id.txt_full_name));
        assertEquals(user.getNik(), text(screen, R.id.txt_nik));
        assertEquals("081234567890", text(screen, R.id.txt_no_hp));
        // The stored date 19900201 is shown as 01/02/1990, day/month/year.
        assertEquals("01/02/1990", text(screen, R.id.txt_dob));
        // The screen shows the province name for stored code 32 and the village name for code
        // 3273010001.
        assertEquals("Jawa Barat", text(screen, R.id.txt_choose_province));
        assertEquals("Gempolsari", text(screen, R.id.txt_choose_village));
        // Sex L stored by storedUser checks the male button.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_sex_male)).isChecked());
        ImageView photo = screen.findViewById(R.id.img_user_profile);
        // The photo is loaded asynchronously, so the wait ends only when a bitmap is actually in
        // the view.
        TestSupport.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // Picasso batches its results
            return photo.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void eachRegionPickerLoadsTheLevelOfThePickedParentAndClearsTheLowerOnes() throws Exception {
        // Regions are set but the profile is incomplete; only the region codes matter here.
        storedUser(false, false);
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();

        // Index 1 of the provinces is Jawa Barat, which decides the regency list in the next pick.
        assertEquals(Arrays.asList("DKI Jakarta", "Jawa Barat"), pick(screen, R.id.txt_choose_province, 1));
        assertEquals(Arrays.asList("Kabupaten Bandung", "Kota Bandung"), pick(screen, R.id.txt_choose_regency, 1));
        // The district list is loaded from the picked Kota Bandung; index 0 picks Bandung Kulon.
        assertEquals(Arrays.asList("Bandung Kulon", "Babakan Ciparay"), pick(screen, R.id.txt_choose_district, 0));
        assertEquals(Arrays.asList("Gempolsari", "Cigondewah Kaler"), pick(screen, R.id.txt_choose_village, 1));
        // Picking index 1 replaces the stored village, Gempolsari, with Cigondewah Kaler.
        assertEquals("Cigondewah Kaler", text(screen, R.id.txt_choose_village));

        // Changing the top level must clear every lower level, because those choices belonged to
        // the old parent.
        pick(screen, R.id.txt_choose_province, 0);
        assertEquals("DKI Jakarta", text(screen, R.id.txt_choose_province));
        // Concatenating the three texts checks in one assertion that all three fields are empty.
        assertEquals("", text(screen, R.id.txt_choose_regency) + text(screen, R.id.txt_choose_district)
                + text(screen, R.id.txt_choose_village));
        // The regency list now comes from DKI Jakarta, not from the earlier province.
        assertEquals(Arrays.asList("Kota Jakarta Selatan", "Kota Jakarta Timur"), pick(screen, R.id.txt_choose_regency, 0));
    }

    @Test
    public void theBirthDateComesFromThePickerAndEmptyRequiredFieldsStopTheSubmit() throws Exception {
        storedUser(false, false);
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();

        screen.findViewById(R.id.txt_dob).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // The month is zero-based, so 11 is December and the field reads 25/12/1990.
        dialog.updateDate(1990, 11, 25);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25/12/1990", text(screen, R.id.txt_dob));

        ButtonLoading submit = screen.findViewById(R.id.btn_submit);
        // Region loading keeps the button busy at first, and a tap before it ends would be
        // ignored.
        TestSupport.idleUntil(() -> !submit.isLoading());
        submit.performClick();
        // Validation failed before any request, so the button never entered loading.
        assertFalse("nothing is sent", submit.isLoading());
        assertNotNull(((EditText) screen.findViewById(R.id.txt_no_hp)).getError());
        assertNotNull(((EditText) screen.findViewById(R.id.txt_full_address)).getError());
        // The picked date fills the field, so it carries no error while the empty phone and
        // address do.
        assertNull(((EditText) screen.findViewById(R.id.txt_dob)).getError());
    }

    @Test
    public void aPickedPhotoIsUploadedAndWithoutOneTheStoredPathIsKept() throws Exception {
        // A complete user with a photo; its uploaded path is the value a submit without a new
        // photo must keep.
        String stored = storedUser(true, true).getPathFoto();
        CompleteProfileActivity first = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        TestSupport.idleUntil(() -> !((ButtonLoading) first.findViewById(R.id.btn_submit)).isLoading());
        // Opening the screen must not save anything by itself.
        assertNull("nothing is sent on create", successDialog(first));

        submitAndConfirm(first);
        // Read from the server, so the check covers what was saved, not just the local copy.
        assertEquals(stored, serverUser().getPathFoto());

        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        screen.findViewById(R.id.txt_upload_photo).performClick();
        // Item 0 of the chooser dialog leads to the gallery intent checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result carries the URI of a freshly written PNG, as if it had been picked from the
        // gallery.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image())));
        submitAndConfirm(screen);

        String path = serverUser().getPathFoto();
        assertNotEquals(stored, path);
        // The new photo is stored under the server's file/download/ path.
        assertTrue(path, path.startsWith(TestSupport.api().baseUrl() + "file/download/"));
        try (InputStream in = new URL(path).openStream()) {
            // The first two bytes combine as byte1 << 8 | byte2; for a JPEG these are FF and D8,
            // giving 0xFFD8, so the PNG was stored as a JPEG.
            assertEquals("a JPEG", 0xFFD8, in.read() << 8 | in.read());
        }
        // The session copy is updated to the same new path as the server.
        assertEquals(path, repo.getUser().getPathFoto());
    }

    @Test
    public void submitCompletesTheProfileAndOpensTheComplaintEntry() throws Exception {
        storedUser(false, false);
        // The complaint screen's complete-profile button opens this screen with the
        // complete-profile title.
        Intent next = clickAndNext(Robolectric.buildActivity(PengaduanSubsidiActivity.class).setup().get(),
                R.id.btn_complete_profile);
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, next).setup().get();
        assertEquals(screen.getString(R.string.label_complete_profile), screen.getTitle().toString());
        ((EditText) screen.findViewById(R.id.txt_no_hp)).setText("081299990000");
        ((EditText) screen.findViewById(R.id.txt_full_address)).setText("Jl. Melati 5");
        ((EditText) screen.findViewById(R.id.txt_dob)).setText("25/12/1990");
        ((RadioButton) screen.findViewById(R.id.radio_sex_male)).setChecked(true);

        submitAndConfirm(screen);
        UserDto server = serverUser();
        assertEquals("2", server.getStatus());
        // String.join writes a null element as null, so the trailing null shows that no photo path
        // was sent; the name and village come from storedUser.
        assertEquals("081299990000 Jl. Melati 5 25/12/1990 L Budi Santoso 3273010001 null", String.join(" ",
                server.getNoTelp(), server.getAlamat(), server.getTglLahir(), server.getJenisKelamin(),
                server.getFullName(), server.getKdKelurahan(), server.getPathFoto()));
        // The stored session user also gets the new status, not just the server.
        assertEquals("2", repo.getUser().getStatus());

        // A complaint screen built after the profile is complete now opens the complaint entry
        // screen.
        Intent entry = clickAndNext(Robolectric.buildActivity(PengaduanSubsidiActivity.class).setup().get(),
                R.id.main_menu_entry_pengaduan);
        assertEquals(EntryPengaduanActivity.class.getName(), entry.getComponent().getClassName());
    }

    /** Submits, waits for the success dialog and taps OK, which closes the screen. */
    private static void submitAndConfirm(CompleteProfileActivity screen) {
        ButtonLoading submit = screen.findViewById(R.id.btn_submit);
        TestSupport.idleUntil(() -> !submit.isLoading()); // the region loads end; a busy button ignores taps
        submit.performClick();
        TestSupport.idleUntil(() -> successDialog(screen) != null);
        AlertDialog dialog = successDialog(screen);
        // The screen stays open while the dialog shows; only OK closes it.
        assertFalse(screen.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Dialogs from earlier steps, such as the photo chooser or date picker, may be in the shown
     * list, so the success dialog is found by its message; null lets idleUntil keep polling.
     */
    private static AlertDialog successDialog(Activity screen) {
        String message = screen.getString(R.string.on_success_update_profile);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** Opens a region picker once its list is loaded, taps row index in it and returns the rows it showed. */
    private static List<String> pick(CompleteProfileActivity screen, int field, int index) {
        // A one-element array lets the lambda hand the started intent back out of the wait.
        Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> {
            // The tap is repeated inside the wait because a field starts no picker until its list
            // has loaded.
            screen.findViewById(field).performClick();
            return (started[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        SinglePickerActivity picker = Robolectric.buildActivity(SinglePickerActivity.class, started[0]).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_single_picker);
        // Without a measure and layout the RecyclerView creates no child views and the row count
        // would be zero.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows that fit the 1000 by 2000 layout are read; the region lists used here are
            // short enough to fit.
            rows.add(text(list.getChildAt(i), R.id.txt_item_picker));
        }
        list.getChildAt(index).performClick();
        // The picker's result is handed back by hand, as if the picker had returned to the screen.
        shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return rows;
    }

    private static Intent clickAndNext(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int viewId) {
        return text(activity.getWindow().getDecorView(), viewId);
    }

    private static String text(View parent, int viewId) {
        return ((TextView) parent.findViewById(viewId)).getText().toString();
    }

    /**
     * A fresh user of the stand-in, logged in and stored as the session. Its regions are set; with
     * complete, also phone, address, birth date and sex (the profile then has status "2").
     */
    private UserDto storedUser(boolean complete, boolean photo) throws Exception {
        // nanoTime makes the username, email and NIK unique on each call, so repeated set-ups
        // never collide on the server.
        String name = "cp" + System.nanoTime();
        // The NIK is 3273 plus the last 12 characters of the name; for name cp123456789012345 that
        // gives 3273456789012345.
        repo.register(new RegisterRequestDto(name + "@mail.id", "Budi Santoso", "3273" + name.substring(name.length() - 12),
                "rahasia1", name, "3273000000000001")).blockingGet();
        token = repo.login(new LoginRequestDto(name, "rahasia1")).blockingGet().getData();
        repo.saveToken(token);
        // The image is uploaded only when photo is true; its download URI then becomes the stored
        // photo path.
        FileUploadRequestDto file = new FileUploadRequestDto(image());
        file.setToken(token);
        UpdateUserRequestDto update = new UpdateUserRequestDto(complete ? "Jl. Mawar 1" : null, null, null,
                complete ? "L" : null, "3273", "3273010", "3273010001", "32", null, null, null, null, null,
                complete ? "081234567890" : null, photo ? repo.uploadFile(file).blockingGet().getFileDownloadUri() : null,
                null, null, complete ? "19900201" : null, null);
        update.setToken(token);
        // The user returned by the update, not the one from registration, is the one saved as the
        // session user.
        UserDto user = repo.updateUser(update).blockingGet().getData();
        repo.saveUser(user);
        return user;
    }

    /**
     * Reads the account from the server with the test's token, so assertions see what the server
     * saved and not the local copy.
     */
    private UserDto serverUser() {
        TokenRequestDto request = new TokenRequestDto();
        request.setToken(token);
        return repo.getUser(request).blockingGet().getData();
    }

    /** A small PNG: 8x8, one colour. */
    private static File image() throws Exception {
        // A new BufferedImage has every pixel zero, which gives the single colour.
        java.awt.image.BufferedImage png = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The file is placed in the application's cache directory with a .png suffix.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(png, "png", out);
        }
        return file;
    }
}

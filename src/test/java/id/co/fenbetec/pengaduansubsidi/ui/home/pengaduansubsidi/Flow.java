package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.UpdateUserRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.common.singlepicker.SinglePickerActivity;

/** Steps the complaint tests share: the user, pickers answered as the app answers them, what a screen shows. */
final class Flow {
    private Flow() {
    }

    /** A new user on the stand-in with a complete profile (status "2"), stored as login and the profile screen store it. */
    static UserDto completeUser() {
        TestSupport.api();
        DataRepository repo = new DataRepository();
        String name = "pelapor" + System.nanoTime();
        repo.register(new RegisterRequestDto(name + "@mail.test", "Rina Wati", "3171010101800001", "rahasia1", name, "3171000000000001")).blockingGet();
        repo.saveToken(repo.login(new LoginRequestDto(name, "rahasia1")).blockingGet().getData());
        UpdateUserRequestDto profile = new UpdateUserRequestDto("Jl. Melati 1", null, null, "P", "3171", "3171010", "3171010001", "31",
                null, null, null, null, null, "0812345678", null, null, null, "1990-01-01", null);
        profile.setToken(repo.getToken());
        UserDto user = repo.updateUser(profile).blockingGet().getData();
        repo.saveUser(user);
        return user;
    }

    static void storeUser(String json) {
        new DataRepository().saveUser(new Gson().fromJson(json, UserDto.class));
    }

    static <T extends Activity> T open(Class<T> screen, Serializable data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the progress dialog of the running requests is gone. */
    static void loaded() {
        TestSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The picker the screen started runs itself, its row showing label is tapped, and its result goes back. */
    static void pick(Activity screen, String label) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        SinglePickerActivity picker = Robolectric.buildActivity(SinglePickerActivity.class, asked.intent).setup().get();
        row(picker.findViewById(R.id.rv_single_picker), label).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Answers the next started activity as that activity would. */
    static void answer(Activity screen, Intent result) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    /** Answers the image picker with a small JPEG the test writes. */
    static void answerImage(Activity screen) throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", image);
        answer(screen, new Intent().setData(Uri.fromFile(image)));
    }

    /** The row of the laid-out list that shows text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text, 0)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether a message bar on the screen shows this text. */
    static boolean shows(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return has(screen.getWindow().getDecorView(), text, android.support.design.R.id.snackbar_text);
    }

    /** Whether view or a view under it shows text (with this id unless id is 0). */
    static boolean has(View view, String text, int id) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && (id == 0 || view.getId() == id)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text, id)) {
                return true;
            }
        }
        return false;
    }

    /** The shown InfoDialog: its message, after pressing the given button. */
    static String dialog(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;
}

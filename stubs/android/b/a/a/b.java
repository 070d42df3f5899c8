/*
 * Stand-in for the image picker library, which the app calls under the shortened name b.a.a.b (no
 * package registry serves it): only the calls that the app makes.
 *
 *   a(activity, title): a chooser of the gallery and the camera
 *   a(activity, requestCode): the gallery; b(activity, requestCode): the camera
 *   a(requestCode, resultCode, data, activity, callback): for a result of one of these, copies the
 *   picked image into a file of the app and calls callback.a(file); other results are passed over.
 */
package b.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

public final class b {
    private static final int CHOOSER_REQUEST = 0x2f1;
    private static final Set<Integer> REQUESTS = new HashSet<>();

    private b() {
    }

    public static void a(Activity activity, String title) {
        Intent chooser = Intent.createChooser(gallery(), title);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        start(activity, chooser, CHOOSER_REQUEST);
    }

    public static void a(Activity activity, int requestCode) {
        start(activity, gallery(), requestCode);
    }

    public static void b(Activity activity, int requestCode) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static void a(int requestCode, int resultCode, Intent data, Activity activity, a callback) {
        if (!REQUESTS.remove(requestCode) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // The camera, with no output file given, returns its picture as the "data" extra.
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            return;
        }
        callback.a(file);
    }

    private static Intent gallery() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        REQUESTS.add(requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * Creates JPEG file locations and shrinks bitmaps into them. compressBitmap takes its target from
 * createPrivateImageFile, then rewrites that one file at falling quality. createPublicImageFile
 * stands apart and only builds a path inside a named folder of shared Pictures storage.
 */
package lib.fenbetec.fieldservice.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BitmapUtil {
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        /**
         * createTempFile adds a unique part after the JPEG_yyyyMMdd_HHmmss_ prefix, so calls
         * within the same second still get distinct, already created, empty files in the app's own
         * external Pictures folder.
         */
        public final File createPrivateImageFile(Context context) throws IOException {
            return File.createTempFile(
                    "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_",
                    ".jpg",
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            );
        }

        /**
         * Returns a path only and creates no file. The name has second precision, so two calls in
         * the same second return the same path. Null means the folder was missing and could not be
         * made.
         */
        public final File createPublicImageFile(String folderName) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
            if (!folder.exists()) {
                if (!folder.mkdirs()) {
                    return null;
                }
            }
            String s = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFilePath = folder.getPath() + File.separator + "IMG_" + s + ".jpg";
            return new File(imageFilePath);
        }

        // Lowers the JPEG quality in steps of 10 until the file fits the target size; returns the file, or null on an exception
        public final File compressBitmap(Context context, Bitmap bitmap, int targetSizeKb) {
            try {
                int quality = 0;
                File tempFile = createPrivateImageFile(context);

                if (tempFile != null) {
                    Uri uri = Uri.fromFile(tempFile);

                    quality = 100;
                    // If even quality 10 is too large, the loop ends at 0 and the file keeps the
                    // quality 10 JPEG.
                    while (quality > 0) {
                        String path = uri.getPath();
                        // Each pass reopens the file without append, truncating it, so only the
                        // latest quality's bytes remain.
                        try (FileOutputStream out = new FileOutputStream(path)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                            out.flush();
                        }

                        // Integer division rounds down, so 1500 bytes count as 1 KB. Example with
                        // a target of 200: 350 KB at quality 100, 260 at 90, 190 at 80, and the
                        // loop stops at 80.
                        long currentSize = tempFile.length() / 1024;
                        if ((double) currentSize <= targetSizeKb) {
                            break;
                        }
                        quality -= 10;
                    }
                    // The bitmap is recycled after compression, so callers can no longer draw or
                    // compress it.
                    bitmap.recycle();
                }
                return tempFile;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}

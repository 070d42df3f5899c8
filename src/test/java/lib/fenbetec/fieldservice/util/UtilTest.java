/*
 * Exercises the utility helpers under Robolectric: StringExtKt date formatting, date arithmetic
 * and word casing, BitmapUtil image files and compression, FileExtKt.copyFile and PrefUtil
 * storage. The tests share only the application context. Times are built with the local helper in
 * the JVM's default zone, so the expected strings hold in whatever zone the tests run.
 */
package lib.fenbetec.fieldservice.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.iconpln.fieldservice.util.StringExtKt;

/** StringExt's date and case helpers, BitmapUtil, FileExtKt.copyFile and PrefUtil. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    /**
     * Application context from Robolectric. It supplies the external pictures directory and the
     * cache directory that the file tests compare against.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds epoch millis for a wall-clock time in the default zone. The month is zero-based, as
     * Calendar expects, so callers pass Calendar constants.
     */
    private static long local(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance() would carry from the
        // current time, so equal inputs give equal millis on every call.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void stringExtFormatsDatesAndCases() {
        // 4 March 2024, 09:05 local time. The single-digit day, month, hour and minute check zero
        // padding in each format.
        long time = local(2024, Calendar.MARCH, 4, 9, 5);
        assertEquals("20240304", StringExtKt.milisToServerFormat(time));
        assertEquals("04/03/2024", StringExtKt.milisToDateMonthYear(time));
        assertEquals("04/03/2024 09:05", StringExtKt.milisToDateMonthYearWithTime(time));
        assertEquals("04/03/24", StringExtKt.milisToSimpleDateTimeFormat(time));
        assertEquals("09:05", StringExtKt.milisToHourMinute(time));
        // One minute from now. Both the fleet format and the flex format are expected to show only
        // the hour and minute for such a time.
        long soon = System.currentTimeMillis() + 60_000;
        assertEquals(StringExtKt.milisToHourMinute(soon), StringExtKt.formatDateForFleet(soon));
        assertEquals(StringExtKt.milisToHourMinute(soon), StringExtKt.milisToFlexDateTime(soon));
        // For a time five days back, formatDateForFleet is expected to match
        // milisToDateMonthFormat called with false.
        long fiveDaysAgo = System.currentTimeMillis() - 5 * 86_400_000L;
        assertEquals(StringExtKt.milisToDateMonthFormat(fiveDaysAgo, false), StringExtKt.formatDateForFleet(fiveDaysAgo));

        // 02:00 local becomes 00:00 UTC of the local calendar date
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2024, Calendar.MARCH, 4);
        assertEquals(utc.getTimeInMillis(), StringExtKt.convertTimezoneToUtc(local(2024, Calendar.MARCH, 4, 2, 0)));
        // With 2 and 1, the expected result is 14 months later, from 15 Nov 2024 to 15 Jan 2026.
        // The month step rolls over into a new year, and the time of day is kept.
        assertEquals(local(2026, Calendar.JANUARY, 15, 9, 5),
                StringExtKt.addDate(local(2024, Calendar.NOVEMBER, 15, 9, 5), 2, 1));

        // Each word gets an upper-case first letter and lower-case for the rest. The second case
        // shows that leading and doubled spaces are kept as they are.
        assertEquals("Budi Santoso", StringExtKt.toCamelCase("bUDI santoso"));
        assertEquals(" Budi  Santoso", StringExtKt.toCamelCase(" budi  SANTOSO"));
        // Unlike toCamelCase, toProperCase drops the trailing space.
        assertEquals("Ani", StringExtKt.toProperCase("ANI "));
    }

    @Test
    public void bitmapUtilMakesImageFilesAndCompressesToTheTargetSize() throws Exception {
        // The private file goes in the app's external Pictures directory, with a name of the form
        // JPEG_date_time_suffix.jpg.
        File privateFile = BitmapUtil.Companion.createPrivateImageFile(context);
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), privateFile.getParentFile());
        assertTrue(privateFile.getName().matches("JPEG_\\d{8}_\\d{6}_.*\\.jpg"));

        // The public file goes in a named subfolder of the shared Pictures directory, and that
        // folder must exist after the call.
        File publicFile = BitmapUtil.Companion.createPublicImageFile("Pengaduan");
        assertTrue(publicFile.getParentFile().isDirectory());
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Pengaduan"), publicFile.getParentFile());
        assertTrue(publicFile.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));

        int size = 300;
        // Random opaque pixels are hard to compress, so the 40 KB limit is a real constraint. The
        // fixed seed gives the same pixels on every run.
        int[] noise = new int[size * size];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            // OR with 0xFF000000 sets full alpha, and nextInt(0xFFFFFF) supplies the RGB bits.
            noise[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(noise, size, size, Bitmap.Config.ARGB_8888);
        File compressed = BitmapUtil.Companion.compressBitmap(context, bitmap, 40);
        // compressBitmap is expected to recycle its input, so the caller must not use the bitmap
        // afterwards.
        assertTrue(bitmap.isRecycled());
        assertEquals(privateFile.getParentFile(), compressed.getParentFile());
        // Integer division makes the check in whole KB, so any size up to 41983 bytes passes.
        assertTrue(compressed.length() > 0 && compressed.length() / 1024 <= 40);
    }

    @Test
    public void copyFileReplacesTheDestination() throws Exception {
        File src = new File(context.getCacheDir(), "src.bin");
        File dst = new File(context.getCacheDir(), "dst.bin");
        Files.write(src.toPath(), new byte[] {1, 2, 3});
        Files.write(dst.toPath(), new byte[] {9, 9, 9, 9, 9});
        // dst is passed as both of the first two arguments and src last. Afterwards dst holds
        // exactly the three source bytes, so none of the five old bytes remain as a tail.
        assertTrue(FileExtKt.copyFile(dst, dst, src));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void prefUtilStoresValuesInHawk() {
        // A list round-trips through PrefUtil. The key "absent" is never written, so reading it
        // gives null.
        PrefUtil.INSTANCE.putValue("names", Arrays.asList("Budi", "Ani"));
        List<String> names = PrefUtil.INSTANCE.getValue("names");
        assertEquals(Arrays.asList("Budi", "Ani"), names);
        assertNull(PrefUtil.INSTANCE.getValue("absent"));
    }
}

package id.co.fenbetec.pengaduansubsidi.data.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.squareup.picasso.aa;
import com.squareup.picasso.i;
import com.squareup.picasso.j;
import com.squareup.picasso.m;
import com.squareup.picasso.s;
import com.squareup.picasso.t;
import com.squareup.picasso.v;
import com.squareup.picasso.y;

import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

public class PicassoProvider {
    private static String TAG = "c";

    // Builds a Picasso instance that downloads through an OkHttp client; load errors are ignored.
    public static t createPicasso(Context applicationContext) {
        t.a_2 builder = new t.a_2(applicationContext);
        // A new OkHttpClient is made on every call, so each instance built here has its own client
        // rather than a shared one.
        OkHttpClient client = new OkHttpClient();
        s okHttpDownloader = new s(client);
        if (builder.b != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        // This is assigned before the null-default block below, so that block keeps this OkHttp
        // downloader instead of building one from the context.
        builder.b = okHttpDownloader;
        t.c errorListener = (picasso1, uri, exception) -> exception.getMessage();
        if (errorListener == null) {
            throw new IllegalArgumentException("Listener must not be null.");
        }
        if (builder.e != null) {
            throw new IllegalStateException("Listener already set.");
        }
        builder.e = errorListener;
        // From here on, only fields that are still null get defaults. Anything set above is kept.
        Context context = builder.a;
        if (builder.b == null) {
            builder.b = new s(context);
        }
        if (builder.d == null) {
            builder.d = new m(context);
        }
        if (builder.c == null) {
            builder.c = new v();
        }
        if (builder.f == null) {
            builder.f = t.f.a;
        }
        // builder.d is passed to aa, i and t alike, so all three hold the same object.
        com.squareup.picasso.d statsCache = builder.d;
        aa stats = new aa(statsCache);
        ExecutorService service = builder.c;
        Handler handler = t.a;
        j downloader = builder.b;
        com.squareup.picasso.d dispatcherCache = builder.d;
        i dispatcher = new i(context, service, handler, downloader, dispatcherCache, stats);
        com.squareup.picasso.d cache = builder.d;
        t.c listener = builder.e;
        t.f transformer = builder.f;
        List<y> requestHandlers = builder.g;
        Bitmap.Config bitmapConfig = builder.h;
        boolean indicatorsEnabled = builder.i;
        boolean loggingEnabled = builder.j;
        return new t(context, dispatcher, cache, listener, transformer, requestHandlers, stats, bitmapConfig,
                indicatorsEnabled, loggingEnabled);
    }
}

package id.co.fenbetec.pengaduansubsidi.data.api;

import android.content.Context;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public class PicassoProvider {
    private static String TAG = "PicassoProvider";

    // Builds a Picasso instance that downloads through an OkHttp client; load errors are ignored.
    public static Picasso createPicasso(Context applicationContext) {
        Picasso.Builder builder = new Picasso.Builder(applicationContext);
        // A new OkHttpClient is made on every call, so each instance built here has its own client
        // rather than a shared one.
        OkHttpClient client = new OkHttpClient();
        OkHttp3Downloader okHttpDownloader = new OkHttp3Downloader(client);
        builder.downloader(okHttpDownloader);
        Picasso.Listener errorListener = (picasso1, uri, exception) -> exception.getMessage();
        builder.listener(errorListener);
        // The builder fills every field left unset with its default.
        return builder.build();
    }
}

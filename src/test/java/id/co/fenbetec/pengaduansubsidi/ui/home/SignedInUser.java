/*
 * Each instance makes a new account with a unique username, logs it in and stores its token and
 * user in DataRepository, the session the home tests start from. The constructor runs the requests
 * in order and blocks on each, so a failure surfaces as an exception in the test. fileComplaint
 * posts JSON directly with OkHttp using the same token, and dialogMessage reads Robolectric's
 * latest dialog for polling.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import id.co.fenbetec.pengaduansubsidi.TestSupport;
import id.co.fenbetec.pengaduansubsidi.data.DataRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;

/**
 * A new user on the API stand-in, signed in as LoginActivity leaves it (token and user stored),
 * plus the screen look-ups the tests of ui.home share.
 */
public final class SignedInUser {
    /**
     * Shared by every instance in the JVM; with System.nanoTime it makes each username unique, so
     * repeated registrations never reuse one.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();
    public static final String NAME = "Rina Wati";

    /**
     * For example the first instance gets "rina1x" followed by the current nanosecond count.
     */
    public final String username = "rina" + COUNT.incrementAndGet() + "x" + System.nanoTime();
    public final String password = "Lama-sandi1";
    public final String nik;
    public final String token;

    /**
     * Order matters: register, then login for the token, then getUser with that token, and only
     * then saveUser.
     */
    public SignedInUser(String nik) {
        this.nik = nik;
        TestSupport.api();
        DataRepository repository = new DataRepository();
        repository.register(new RegisterRequestDto(username + "@mail.test", NAME, nik, password, username,
                "3171010101000001")).blockingGet();
        // getData of the login reply is the token string used for getUser and the bearer header in
        // post.
        token = repository.login(new LoginRequestDto(username, password)).blockingGet().getData();
        TokenRequestDto request = new TokenRequestDto();
        request.setToken(token);
        repository.saveToken(token);
        repository.saveUser(repository.getUser(request).blockingGet().getData());
    }

    /** Completes the profile (user/update) and files a complaint (pengaduan/simpan); its id. */
    public String fileComplaint() throws IOException {
        // The same region codes go into the profile update and the complaint, so both carry one
        // location.
        String region = "\"kdProv\":\"31\",\"kdKab\":\"3171\",\"kdKec\":\"3171010\",\"kdKel\":\"3171010001\"";
        post("user/update", "{\"noTelp\":\"0812\",\"alamat\":\"Jl. Mawar 1\",\"tglLahir\":\"1990-01-01\","
                + "\"jenisKelamin\":\"P\"," + region + "}");
        // The "data" field of the reply is returned as the complaint id; a missing field throws.
        return post("pengaduan/simpan", "{\"kdPengaduan\":\"1\",\"nik\":\"" + nik + "\",\"nama\":\"" + NAME
                + "\",\"alamat\":\"Jl. Mawar 1\"," + region + "}").get("data").getAsString();
    }

    /**
     * Sends JSON to TestSupport.api().baseUrl() plus path with a bearer token. The HTTP status is
     * ignored; a JSON status other than 200 throws an AssertionError naming the path and reply.
     * try-with-resources closes the response.
     */
    private JsonObject post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(TestSupport.api().baseUrl() + path)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 200) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }

    /** The message of the dialog shown last ("" for the progress dialog), or null when none is showing. */
    public static String dialogMessage() {
        // Robolectric keeps the latest dialog even after it is hidden, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without the standard message view, such as the progress dialog, yields "".
        return message == null ? "" : message.getText().toString();
    }
}

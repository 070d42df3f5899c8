/*
 * Runs RestClient, BaseRequest and RemoteRequest against a JDK HttpServer on a free loopback port
 * with four fixed routes: a wrapped success, a wrapped rejection, a plain item and a 404. Every
 * callback and handler appends one line to the shared results list. Each test idles until the
 * expected count arrives before sending the next request, so the lines stay in send order. The
 * assertions fix the code each path reports for a rejected body, an HTTP error, a refused
 * connection and a thrown timeout, and these codes differ between BaseRequest and RemoteRequest.
 */
package lib.fenbetec.fieldservice.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.co.fenbetec.pengaduansubsidi.TestSupport;
import retrofit2.Call;
import retrofit2.http.GET;

/** RestClient, BaseRequest and RemoteRequest against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    public static class Item {
        String name;
    }

    /**
     * The same routes are declared under several return types, wrapped or plain and Call or
     * Observable, so each reporting path can be reached.
     */
    interface Api {
        @GET("ok")
        Call<BaseResponse<Item>> ok();

        @GET("rejected")
        Call<BaseResponse<Item>> rejected();

        @GET("item")
        Call<Item> item();

        @GET("missing")
        Call<Item> missing();

        /**
         * The 404 route again, read as a wrapped type, to see how the wrapped path reports an HTTP
         * error.
         */
        @GET("missing")
        Call<BaseResponse<Item>> missingWrapped();

        @GET("ok")
        Observable<BaseResponse<Item>> rxOk();

        @GET("rejected")
        Observable<BaseResponse<Item>> rxRejected();

        @GET("item")
        Observable<Item> rxItem();

        @GET("missing")
        Observable<Item> rxMissing();
    }

    private HttpServer server;
    private Api api;
    /**
     * A concurrent list, since callbacks may append from other threads while the test polls its
     * size.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port; the real one is read back once the server is
        // created.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ok", 200, "{\"message\":\"ok\",\"status\":1,\"success\":true,\"data\":{\"name\":\"Budi\"}}");
        reply("/rejected", 200, "{\"message\":\"NIK tidak ditemukan\",\"status\":7,\"success\":false}");
        reply("/item", 200, "{\"name\":\"Ani\"}");
        // A 404 with an empty JSON object as body.
        reply("/missing", 404, "{}");
        server.start();
        api = client("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void reply(String path, int code, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so each reply is a fixed-length body.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static Api client(String address) {
        RestClient.Companion.Builder builder = new RestClient.Companion.Builder();
        builder.setAddress(address);
        // Every client here is built with this flag, and the Observable methods of Api are called
        // through it.
        builder.setRxRequest(true);
        builder.setDebug(false);
        return builder.build(Api.class);
    }

    /** An address where nothing listens. */
    private static Api unreachable() throws Exception {
        // The socket is closed when the try block ends, before any request is made, so the port is
        // free again.
        try (ServerSocket socket = new ServerSocket(0)) {
            return client("http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    private void awaitResults(int count) {
        // Waits for at least count lines in total, counting those from earlier requests.
        TestSupport.idleUntil(() -> results.size() >= count);
    }

    private BaseRequest<Item> request() {
        // The api type 7 becomes the first word of every callback line and arrives as msg.arg2 in
        // the handler.
        BaseRequest<Item> request = new BaseRequest<Item>(7) {
        };
        // With removeView, as the last test shows, nothing is delivered, so the view is added
        // before any request.
        request.addView();
        request.addRequestCallBack(new RequestCallBack<Item>() {
            @Override
            public void onRequestError(int apiType, int code, String message) {
                results.add(apiType + " error " + code + " " + message);
            }

            @Override
            public void onRequestSuccess(int apiType, Item item) {
                results.add(apiType + " ok " + item.name);
            }
        });
        request.addHandlerResponse(new HandlerResponse<Item>() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 carries the code, 1 on success or an HTTP or negative code on failure; obj
                // is either the Item or a Throwable whose message is printed.
                results.add(msg.arg2 + " handler " + msg.arg1 + " "
                        + (msg.obj instanceof Item ? ((Item) msg.obj).name : ((Throwable) msg.obj).getMessage()));
            }
        });
        return request;
    }

    @Test
    public void restClientBuildsPlainAndRxServices() throws Exception {
        // Both calls block on the test thread, one through Call and one through Observable.
        assertEquals("Budi", api.ok().execute().body().getData().name);
        assertEquals("Ani", api.rxItem().blockingFirst().name);
    }

    @Test
    public void restClientLogsNoBodiesUnlessDebugIsSet() throws Exception {
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler listens on the logger named after OkHttpClient, where OkHttp's default
        // logging goes.
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        logger.addHandler(handler);
        // No setDebug call here, so the builder's default applies.
        RestClient.Companion.Builder builder = new RestClient.Companion.Builder();
        builder.setAddress("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            assertEquals("Budi", builder.build(Api.class).ok().execute().body().getData().name);
        } finally {
            logger.removeHandler(handler);
        }
        // The logged lines serve as the failure message, showing what leaked if a body appears.
        assertTrue(logged.toString(), logged.stream().noneMatch(line -> line.contains("Budi")));
    }

    @Test
    public void baseRequestDeliversWrappedResultsToTheRequestCallBack() throws Exception {
        BaseRequest<Item> request = request();
        request.sendRequest(api.ok());
        awaitResults(1);
        request.sendRequest(api.rejected());
        awaitResults(2);
        request.sendRequest(unreachable().ok());
        awaitResults(3);
        request.sendRequest(api.missingWrapped());
        awaitResults(4);
        // A rejected wrapped body reports the HTTP code 200 with the server's message, a refused
        // connection -2 with the exception text, and a 404 the HTTP code with its reason phrase.
        assertEquals("7 ok Budi", results.get(0));
        assertEquals("7 error 200 NIK tidak ditemukan", results.get(1));
        assertTrue(results.get(2), results.get(2).startsWith("7 error -2 Failed to connect"));
        assertEquals("7 error 404 Not Found", results.get(3));
    }

    @Test
    public void baseRequestDeliversPlainAndRxResultsToTheHandlerResponse() throws Exception {
        BaseRequest<Item> request = request();
        // "gagal" is the message used for a failed plain Call, as the 404 line shows, while the Rx
        // 404 keeps the exception's own "HTTP 404 Not Found" with code -1.
        request.sendRequest(api.item(), "gagal");
        awaitResults(1);
        request.sendRequest(api.missing(), "gagal");
        awaitResults(2);
        request.sendRxRequest(api.rxItem(), "gagal");
        awaitResults(3);
        request.sendRxRequest(api.rxMissing(), "gagal");
        awaitResults(4);
        // Observable.error skips the server to reach the timeout case, reported as -2 with the
        // exception's message.
        request.sendRxRequest(Observable.error(new SocketTimeoutException("timeout")), "gagal");
        awaitResults(5);
        assertEquals(Arrays.asList("7 handler 1 Ani", "7 handler 404 gagal", "7 handler 1 Ani",
                "7 handler -1 HTTP 404 Not Found", "7 handler -2 timeout"), results);
    }

    @Test
    public void baseRequestDropsResultsAfterRemoveView() {
        BaseRequest<Item> request = request();
        // The view is removed before anything is sent.
        request.removeView();
        AtomicBoolean emitted = new AtomicBoolean();
        Item item = new Item();
        // doOnComplete shows the observable really finished, so an empty list means the result was
        // dropped rather than still pending.
        request.sendRxRequest(Observable.just(item).doOnComplete(() -> emitted.set(true)), "gagal");
        TestSupport.idleUntil(emitted::get);
        // Draining the main looper runs anything already posted there before checking that nothing
        // arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }

    /**
     * Only constructing the instance is needed; nothing else is called on it, yet a result
     * arrives.
     */
    private void remote(Object call) {
        new RemoteRequest<Item>() {
            // Set after RemoteRequest's constructor, like a property of a subclass's constructor
            private final Object ownCall = call;

            @Override
            protected Object createCall() {
                return ownCall;
            }

            @Override
            protected RemoteCallBack<Item> requestCallBack() {
                return new RemoteCallBack<Item>() {
                    @Override
                    public void onRequestError(int code, String message) {
                        results.add("error " + code + " " + message);
                    }

                    @Override
                    public void onRequestSuccess(Item item) {
                        results.add("ok " + item.name);
                    }
                };
            }
        };
    }

    @Test
    public void remoteRequestSendsAtConstructionAndReports() throws Exception {
        remote(api.ok());
        awaitResults(1);
        remote(api.rejected());
        awaitResults(2);
        remote(api.rxOk());
        awaitResults(3);
        remote(api.rxRejected());
        awaitResults(4);
        remote(unreachable().ok());
        awaitResults(5);
        remote(api.rxMissing());
        awaitResults(6);
        remote(api.missingWrapped());
        awaitResults(7);
        remote(Observable.error(new SocketTimeoutException("timeout")));
        awaitResults(8);
        // Unlike BaseRequest: a Call rejection gives 200 but an Rx rejection gives the body's
        // status 7, a refused connection and a timeout give 1, an Rx 404 gives 2 with the
        // exception text, and a Call 404 gives 404.
        assertEquals("ok Budi", results.get(0));
        assertEquals("error 200 NIK tidak ditemukan", results.get(1));
        assertEquals("ok Budi", results.get(2));
        assertEquals("error 7 NIK tidak ditemukan", results.get(3));
        assertTrue(results.get(4), results.get(4).startsWith("error 1 Failed to connect"));
        assertEquals("error 2 HTTP 404 Not Found", results.get(5));
        assertEquals("error 404 Not Found", results.get(6));
        assertEquals("error 1 timeout", results.get(7));
    }
}

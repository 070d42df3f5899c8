// Stand-in for the complaint API server the app calls (everything under /subsidi-api/), for runs and
// tests here. Plain JDK HttpServer + Gson, state in memory (see ApiState), master data from
// src/main/resources/stub-data/. Start: ApiStubServer.start(0) in a test, or
// java -cp <jar>:<gson.jar> stub.api.ApiStubServer [port] from a shell.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiStubServer {

    static final String PREFIX = "/subsidi-api/";
    static final int MAX_BODY = 10 * 1024 * 1024;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One incoming call, as the handlers see it. */
    private static final class Call {
        final HttpExchange ex;
        final Map<String, String> query;
        final byte[] body;
        final String token;

        Call(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.body = body;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            this.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (JsonSyntaxException ignored) {
                // falls through to the 400 below
            }
            throw new BadRequest("Format JSON tidak valid");
        }

        String q(String name) {
            return query.get(name);
        }
    }

    /** A reply other than a 200 BaseResponse: status, content type, bytes. */
    private static final class Reply {
        final int http;
        final String type;
        final byte[] bytes;

        Reply(int http, String type, byte[] bytes) {
            this.http = http;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int http, Object o) {
            return new Reply(http, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message, null, false, false);
        }
    }

    private interface Handler {
        Object handle(Call c) throws IOException;
    }

    private static final class Route {
        final String method;
        final Handler handler;

        Route(String method, Handler handler) {
            this.method = method;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final ApiState state;
    private final Map<String, Route> routes = new HashMap<String, Route>();

    private ApiStubServer(HttpServer server, ExecutorService executor, ApiState state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
        final ApiState s = state;
        final MasterData m = state.master();
        route("POST", "auth/register", c -> s.register(c.json()));
        route("POST", "auth/login", c -> s.login(c.json()));
        route("POST", "auth/secure/validate", c -> s.validate(c.token));
        route("POST", "auth/secure/logout", c -> s.logout(c.token));
        route("POST", "auth/secure/forgot/change", c -> s.resetPassword(c.token, c.json()));
        route("POST", "forgot/request", c -> s.forgotRequest(c.json()));
        route("POST", "forgot/verify", c -> s.verifyOtp(c.json()));
        route("POST", "user/detail", c -> s.userDetail(c.token));
        route("POST", "user/update", c -> s.updateUser(c.token, c.json()));
        route("POST", "user/changepassword", c -> s.changePassword(c.token, c.json()));
        route("POST", "pengaduan/simpan", c -> s.submitComplaint(c.token, c.json()));
        route("GET", "pengaduan/riwayat", c -> s.history(c.token));
        route("GET", "pengaduan/infoPengaduan", c -> s.complaintInfo(c.token, c.q("id")));
        route("GET", "pengaduan/infoBdt", c -> s.checkBdt(c.token, c.q("nik")));
        route("GET", "pengaduan/infoSubsidi", c -> s.checkSubsidi(c.token));
        route("GET", "master/provinsi", c -> s.list(m.provinsi));
        route("GET", "master/kabupaten", c -> s.children(m.provinsi, m.kabupaten, c.q("id"), "provinsi"));
        route("GET", "master/kecamatan", c -> s.children(m.kabupaten, m.kecamatan, c.q("id"), "kabupaten"));
        route("GET", "master/kelurahan", c -> s.children(m.kecamatan, m.kelurahan, c.q("id"), "kecamatan"));
        route("GET", "master/ijazah", c -> s.list(m.ijazah));
        route("GET", "master/statusKerja", c -> s.list(m.statusKerja));
        route("GET", "master/pekerjaan", c -> s.list(m.pekerjaan));
        route("GET", "master/jenisKartu", c -> s.list(m.jenisKartu));
        route("GET", "master/berita", c -> s.news());
        route("POST", "file/uploadFile", this::upload);
    }

    private void route(String method, String path, Handler h) {
        routes.put(path, new Route(method, h));
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ApiStubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            });
            ApiStubServer stub = new ApiStubServer(server, executor, new ApiState(MasterData.load()));
            server.createContext("/", stub::handle);
            server.setExecutor(executor);
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last one-time code mailed (logged) to this address, or null. */
    public String lastMail(String email) {
        return state.lastMail(email);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiStubServer stub = start(port);
        System.out.println("Complaint API stand-in listening on " + stub.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (ApiState.Unauthorized e) {
            reply = Reply.json(401, ApiState.fail(401, e.getMessage()));
        } catch (BadRequest e) {
            reply = Reply.json(400, ApiState.fail(400, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, ApiState.fail(500, "Terjadi kesalahan pada server"));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.http, head || reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (!head) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) return notFound();
        String name = path.substring(PREFIX.length());
        while (name.endsWith("/")) name = name.substring(0, name.length() - 1);
        String method = ex.getRequestMethod();
        if (name.startsWith("file/download/")) {
            if (!"GET".equals(method) && !"HEAD".equals(method)) return notAllowed();
            return download(name.substring("file/download/".length()));
        }
        Route route = routes.get(name);
        if (route == null) return notFound();
        if (!route.method.equals(method)) return notAllowed();
        byte[] body = readBody(ex);
        if (body == null) return Reply.json(413, ApiState.fail(413, "Ukuran data melebihi 10 MB"));
        Object result = route.handler.handle(new Call(ex, body));
        return result instanceof Reply ? (Reply) result : Reply.json(200, result);
    }

    private static Reply notFound() {
        return Reply.json(404, ApiState.fail(404, "Alamat tidak ditemukan"));
    }

    private static Reply notAllowed() {
        return Reply.json(405, ApiState.fail(405, "Metode tidak diizinkan"));
    }

    /** The whole body, or null when it is larger than MAX_BODY. */
    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream in = ex.getRequestBody()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                if (out.size() > MAX_BODY) return null;
            }
        }
        return out.toByteArray();
    }

    // ---- file upload / download ----

    /** multipart/form-data with a part named "file"; the reply is a bare FileUploadResponseDto. */
    private Reply upload(Call c) throws UnsupportedEncodingException {
        state.requireLogin(c.token);
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = headerParam(type, "boundary");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || boundary == null) {
            return Reply.json(400, ApiState.fail(400, "Permintaan harus multipart/form-data"));
        }
        String[] part = new String[2];
        byte[] bytes = filePart(c.body, boundary, part);
        if (bytes == null) return Reply.json(400, ApiState.fail(400, "Bagian 'file' tidak ditemukan"));
        String fileName = part[0] == null || part[0].isEmpty() ? "file" : part[0].replaceAll(".*[/\\\\]", "");
        String fileType = part[1] == null ? "application/octet-stream" : part[1];
        String id = state.storeFile(c.token, fileName, fileType, bytes);
        String base = requestBase(c.ex);
        Map<String, Object> dto = new LinkedHashMap<String, Object>();
        dto.put("fileDownloadUri", base + "file/download/" + id + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
        dto.put("fileName", fileName);
        dto.put("fileType", fileType);
        dto.put("hostUrl", base);
        dto.put("size", bytes.length);
        return Reply.json(200, dto);
    }

    private Reply download(String rest) {
        String id = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
        ApiState.StoredFile f = state.file(id);
        if (f == null) return Reply.json(404, ApiState.fail(404, "Berkas tidak ditemukan"));
        return new Reply(200, f.type, f.bytes);
    }

    /** The base URL as the caller reached it (Host header), so an emulator gets a usable link. */
    private String requestBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host != null && host.matches("[A-Za-z0-9.\\-:\\[\\]]+")) return "http://" + host + PREFIX;
        return baseUrl();
    }

    /** Bytes of the part named "file"; out[0] = its filename, out[1] = its content type. */
    static byte[] filePart(byte[] body, String boundary, String[] out) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int he = indexOf(body, headerEnd, start);
            if (he < 0) break;
            String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
            int dataStart = he + 4;
            int end = indexOf(body, next, dataStart);
            if (end < 0) break;
            String disposition = null, contentType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon).trim().toLowerCase();
                if (key.equals("content-disposition")) disposition = line.substring(colon + 1);
                if (key.equals("content-type")) contentType = line.substring(colon + 1).trim();
            }
            if ("file".equals(headerParam(disposition, "name"))) {
                out[0] = headerParam(disposition, "filename");
                out[1] = contentType;
                return Arrays.copyOfRange(body, dataStart, end);
            }
            pos = end + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A parameter such as boundary=... or name="..." of a header value, or null. */
    static String headerParam(String header, String param) {
        if (header == null) return null;
        for (String piece : header.split(";")) {
            int eq = piece.indexOf('=');
            if (eq < 0 || !piece.substring(0, eq).trim().equalsIgnoreCase(param)) continue;
            String v = piece.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!q.containsKey(k)) q.put(k, v);
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}

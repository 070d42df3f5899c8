// Rules and in-memory state of the stand-in for the complaint API server the app calls, for runs
// and tests here: users, login tokens, one-time codes, reset tokens, complaints and uploaded files.
// Every public-facing method returns a BaseResponse-shaped Base or throws Unauthorized (HTTP 401).
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ApiState {

    static final long OTP_TTL_MS = 10 * 60 * 1000L;
    static final long RESET_TTL_MS = 15 * 60 * 1000L;

    /** The reply envelope, field for field the app's BaseResponse. */
    static final class Base {
        final String message;
        final int status;
        final boolean success;
        final Object data;

        Base(String message, int status, boolean success, Object data) {
            this.message = message;
            this.status = status;
            this.success = success;
            this.data = data;
        }
    }

    /** A missing, unknown, expired or logged-out token on a secured call. */
    static final class Unauthorized extends RuntimeException {
        Unauthorized() {
            super("Sesi tidak valid atau sudah berakhir, silakan login kembali", null, false, false);
        }
    }

    /** Field names are those of the app's UserDto; transient fields never leave the server. */
    static final class User {
        transient int id;
        transient String password;
        String alamat, email, fullName, jenisKelamin, kabupaten, kecamatan, kelurahan, kip, kis, kk,
                kks, nik, noTelp, pathFoto, pkh, provinsi, tempatLahir, tglLahir, userName, status,
                kdProvinsi, kdKabupaten, kdKecamatan, kdKelurahan;
    }

    private static final class Expiring {
        final int userId;
        final long expiresAt;

        Expiring(int userId, long ttl) {
            this.userId = userId;
            this.expiresAt = System.currentTimeMillis() + ttl;
        }

        boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    private static final class Complaint {
        String id, tgl, jenis, status, hasil, nik, nama, alamat, kdProv, kdKab, kdKec, kdKel;
        int userId;
        JsonObject body;
    }

    static final class StoredFile {
        final String name, type;
        final byte[] bytes;

        StoredFile(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final MasterData master;
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Integer> loginTokens = new HashMap<String, Integer>();
    private final Map<String, Expiring> otps = new HashMap<String, Expiring>();
    private final Map<String, Expiring> resetTokens = new HashMap<String, Expiring>();
    private final List<String[]> mails = new ArrayList<String[]>();
    private final List<Complaint> complaints = new ArrayList<Complaint>();
    private final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
    private int nextUserId = 1, nextComplaint = 1, nextFile = 1;

    ApiState(MasterData master) {
        this.master = master;
    }

    static Base ok(String message, Object data) {
        return new Base(message, 200, true, data);
    }

    static Base fail(int status, String message) {
        return new Base(message, status, false, null);
    }

    // ---- auth ----

    synchronized Base register(JsonObject b) {
        String email = trim(str(b, "email")), fullName = trim(str(b, "fullName")),
                nik = trim(str(b, "nik")), password = str(b, "password"),
                username = trim(str(b, "username")), noKk = trim(str(b, "noKk"));
        String[][] required = {{"email", email}, {"fullName", fullName}, {"nik", nik},
                {"password", password}, {"username", username}, {"noKk", noKk}};
        for (String[] f : required) {
            if (blank(f[1])) return fail(400, "Registrasi gagal: " + f[0] + " wajib diisi");
        }
        if (byUsername(username) != null) return fail(409, "Username sudah digunakan");
        if (byEmail(email) != null) return fail(409, "Email sudah terdaftar");
        User u = new User();
        u.id = nextUserId++;
        u.password = password;
        u.email = email;
        u.fullName = fullName;
        u.nik = nik;
        u.kk = noKk;
        u.userName = username;
        u.status = "1";
        users.put(u.id, u);
        return ok("Registrasi berhasil, silakan login", username);
    }

    synchronized Base login(JsonObject b) {
        String username = trim(str(b, "username")), password = str(b, "password");
        if (blank(username) || blank(password)) return fail(400, "Username dan password wajib diisi");
        User u = byUsername(username);
        if (u == null || !u.password.equals(password)) return fail(400, "Username atau password salah");
        String token = newToken();
        loginTokens.put(token, u.id);
        return ok("Login berhasil", token);
    }

    synchronized Base validate(String token) {
        return ok("Token valid", userOf(token).userName);
    }

    synchronized Base logout(String token) {
        userOf(token);
        loginTokens.remove(token);
        return ok("Logout berhasil", "Logout berhasil");
    }

    // ---- forgotten password ----

    synchronized Base forgotRequest(JsonObject b) {
        String email = trim(str(b, "email"));
        if (blank(email)) return fail(400, "Email wajib diisi");
        User u = byEmail(email);
        if (u == null) return fail(404, "Email tidak terdaftar");
        for (Iterator<Expiring> it = otps.values().iterator(); it.hasNext(); ) {
            Expiring e = it.next();
            if (e.userId == u.id || e.expired()) it.remove();
        }
        String code;
        do {
            code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        } while (otps.containsKey(code));
        otps.put(code, new Expiring(u.id, OTP_TTL_MS));
        mails.add(new String[]{u.email, code});
        System.out.println("[mail] kepada " + u.email + ": kode OTP reset password Anda " + code
                + " (berlaku 10 menit)");
        return ok("Kode OTP telah dikirim ke " + u.email, u.email);
    }

    synchronized Base verifyOtp(JsonObject b) {
        String code = trim(str(b, "otp"));
        if (blank(code)) return fail(400, "Kode OTP wajib diisi");
        Expiring e = otps.remove(code);
        if (e == null || e.expired() || !users.containsKey(e.userId)) {
            return fail(400, "Kode OTP tidak valid atau sudah kedaluwarsa");
        }
        String token = newToken();
        resetTokens.put(token, new Expiring(e.userId, RESET_TTL_MS));
        return ok("Kode OTP valid, silakan buat password baru", token);
    }

    synchronized Base resetPassword(String token, JsonObject b) {
        Expiring e = token == null ? null : resetTokens.get(token);
        if (e == null || e.expired()) {
            if (e != null) resetTokens.remove(token);
            throw new Unauthorized();
        }
        String newPassword = str(b, "newPassword");
        if (blank(newPassword)) return fail(400, "Password baru wajib diisi");
        users.get(e.userId).password = newPassword;
        resetTokens.remove(token);
        loginTokens.values().removeIf(id -> id == e.userId);
        return ok("Password berhasil diubah, silakan login", "Password berhasil diubah, silakan login");
    }

    /** The last one-time code written to the mail log for this address, or null. */
    synchronized String lastMail(String email) {
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i)[0].equalsIgnoreCase(trim(email))) return mails.get(i)[1];
        }
        return null;
    }

    // ---- user ----

    synchronized Base userDetail(String token) {
        return ok("Data pengguna ditemukan", snapshot(userOf(token)));
    }

    synchronized Base changePassword(String token, JsonObject b) {
        User u = userOf(token);
        String oldPassword = str(b, "oldPassword"), newPassword = str(b, "newPassword");
        if (blank(oldPassword) || blank(newPassword)) {
            return fail(400, "Password lama dan password baru wajib diisi");
        }
        if (!u.password.equals(oldPassword)) return fail(400, "Password lama salah");
        u.password = newPassword;
        return ok("Password berhasil diubah", "Password berhasil diubah");
    }

    /**
     * A field sent as null (or left out) keeps its stored value; an empty string clears it, except
     * userName and email, which keep their value when blank. Region codes are checked against the
     * master data and their names filled in.
     */
    synchronized Base updateUser(String token, JsonObject b) {
        User u = userOf(token);
        String userName = trim(str(b, "userName")), email = trim(str(b, "email"));
        if (!blank(userName)) {
            User other = byUsername(userName);
            if (other != null && other != u) return fail(409, "Username sudah digunakan");
        }
        if (!blank(email)) {
            User other = byEmail(email);
            if (other != null && other != u) return fail(409, "Email sudah digunakan akun lain");
        }
        String jk = keep(str(b, "jenisKelamin"), u.jenisKelamin);
        if (!blank(jk) && !"L".equals(jk) && !"P".equals(jk)) {
            return fail(400, "Jenis kelamin harus L atau P");
        }
        String prov = keep(str(b, "kdProv"), u.kdProvinsi), kab = keep(str(b, "kdKab"), u.kdKabupaten),
                kec = keep(str(b, "kdKec"), u.kdKecamatan), kel = keep(str(b, "kdKel"), u.kdKelurahan);
        String regionError = checkRegions(prov, kab, kec, kel);
        if (regionError != null) return fail(400, regionError);

        if (!blank(userName)) u.userName = userName;
        if (!blank(email)) u.email = email;
        u.jenisKelamin = jk;
        u.alamat = keep(str(b, "alamat"), u.alamat);
        u.fullName = keep(str(b, "fullName"), u.fullName);
        u.kip = keep(str(b, "kip"), u.kip);
        u.kis = keep(str(b, "kis"), u.kis);
        u.kk = keep(str(b, "kk"), u.kk);
        u.kks = keep(str(b, "kks"), u.kks);
        u.nik = keep(str(b, "nik"), u.nik);
        u.noTelp = keep(str(b, "noTelp"), u.noTelp);
        u.pathFoto = keep(str(b, "pathFoto"), u.pathFoto);
        u.pkh = keep(str(b, "pkh"), u.pkh);
        u.tempatLahir = keep(str(b, "tempatLahir"), u.tempatLahir);
        u.tglLahir = dayFirst(keep(str(b, "tglLahir"), u.tglLahir));
        u.kdProvinsi = blank(prov) ? null : prov;
        u.kdKabupaten = blank(kab) ? null : kab;
        u.kdKecamatan = blank(kec) ? null : kec;
        u.kdKelurahan = blank(kel) ? null : kel;
        u.provinsi = name(master.provinsi, u.kdProvinsi);
        u.kabupaten = name(master.kabupaten, u.kdKabupaten);
        u.kecamatan = name(master.kecamatan, u.kdKecamatan);
        u.kelurahan = name(master.kelurahan, u.kdKelurahan);
        u.status = profileComplete(u) ? "2" : "1";
        return ok("Profil berhasil diperbarui", snapshot(u));
    }

    /** The fields the app's profile form always fills; tempatLahir is not among them. */
    static boolean profileComplete(User u) {
        String[] required = {u.fullName, u.nik, u.kk, u.noTelp, u.alamat, u.tglLahir, u.jenisKelamin,
                u.kdProvinsi, u.kdKabupaten, u.kdKecamatan, u.kdKelurahan};
        for (String s : required) if (blank(s)) return false;
        return true;
    }

    // ---- complaints ----

    synchronized Base submitComplaint(String token, JsonObject b) {
        User u = userOf(token);
        if (!"2".equals(u.status)) {
            return fail(403, "Lengkapi profil terlebih dahulu sebelum mengirim pengaduan");
        }
        String kd = trim(str(b, "kdPengaduan"));
        if (blank(kd)) return fail(400, "Jenis pengaduan wajib dipilih");
        MasterData.Row jenis = MasterData.find(master.jenisPengaduan, kd);
        if (jenis == null) return fail(400, "Jenis pengaduan tidak dikenal");
        String nik = trim(str(b, "nik")), nama = trim(str(b, "nama"));
        if (blank(nik)) nik = u.nik; // the app sends no NIK of its own: the reporter is the user
        if (blank(nik) || blank(nama)) return fail(400, "NIK dan nama pelapor wajib diisi");
        String prov = trim(str(b, "kdProv")), kab = trim(str(b, "kdKab")),
                kec = trim(str(b, "kdKec")), kel = trim(str(b, "kdKel"));
        String regionError = checkRegions(prov, kab, kec, kel);
        if (regionError != null) return fail(400, regionError);
        Complaint c = new Complaint();
        c.id = String.format(Locale.ROOT, "PGD-%05d", nextComplaint++);
        c.userId = u.id;
        c.tgl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        c.jenis = jenis.nama;
        c.status = "Diterima";
        c.hasil = "Pengaduan sedang dalam proses verifikasi";
        c.nik = nik;
        c.nama = nama;
        c.alamat = str(b, "alamat");
        c.kdProv = prov;
        c.kdKab = kab;
        c.kdKec = kec;
        c.kdKel = kel;
        c.body = b.deepCopy();
        complaints.add(c);
        return ok("Pengaduan berhasil dikirim dengan nomor " + c.id, c.id);
    }

    /** The user's complaints, newest first. */
    synchronized Base history(String token) {
        User u = userOf(token);
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (int i = complaints.size() - 1; i >= 0; i--) {
            Complaint c = complaints.get(i);
            if (c.userId != u.id) continue;
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("id", c.id);
            m.put("tanggal", c.tgl);
            m.put("jenis", c.jenis);
            out.add(m);
        }
        return ok("Riwayat pengaduan", out);
    }

    synchronized Base complaintInfo(String token, String id) {
        User u = userOf(token);
        if (blank(id)) return fail(400, "ID pengaduan wajib diisi");
        for (Complaint c : complaints) {
            if (c.userId != u.id || !c.id.equalsIgnoreCase(id.trim())) continue;
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("id", c.id);
            m.put("tgl", c.tgl);
            m.put("nama", c.nama);
            m.put("alamat", c.alamat);
            m.put("nik", c.nik);
            m.put("provinsi", name(master.provinsi, c.kdProv));
            m.put("kota", name(master.kabupaten, c.kdKab));
            m.put("kecamatan", name(master.kecamatan, c.kdKec));
            m.put("kelurahan", name(master.kelurahan, c.kdKel));
            m.put("status", c.status);
            m.put("jenis", c.jenis);
            m.put("hasilPengaduan", c.hasil);
            return ok("Informasi pengaduan ditemukan", m);
        }
        return fail(404, "Pengaduan tidak ditemukan");
    }

    synchronized Base checkBdt(String token, String nik) {
        userOf(token);
        if (blank(nik)) return fail(400, "NIK wajib diisi");
        String n = nik.trim();
        if (master.findBdt(n) != null) {
            return ok("NIK " + n + " terdaftar dalam Basis Data Terpadu (BDT)", "TERDAFTAR");
        }
        return ok("NIK " + n + " tidak terdaftar dalam Basis Data Terpadu (BDT)", "TIDAK_TERDAFTAR");
    }

    synchronized Base checkSubsidi(String token) {
        User u = userOf(token);
        if (blank(u.nik)) return fail(400, "NIK belum diisi pada profil");
        MasterData.Bdt row = master.findBdt(u.nik);
        if (row == null) {
            return ok("NIK Anda tidak terdaftar dalam BDT sehingga tidak menerima subsidi listrik",
                    "TIDAK_TERDAFTAR");
        }
        if (row.penerimaSubsidi) return ok("Anda terdaftar sebagai penerima subsidi listrik", "PENERIMA");
        return ok("NIK Anda terdaftar dalam BDT, tetapi bukan penerima subsidi listrik", "BUKAN_PENERIMA");
    }

    // ---- master data ----

    Base list(List<MasterData.Row> rows) {
        return ok("Berhasil", MasterData.idNama(rows));
    }

    Base children(List<MasterData.Row> parents, List<MasterData.Row> rows, String parentId, String level) {
        if (blank(parentId)) return fail(400, "Parameter id (" + level + ") wajib diisi");
        if (MasterData.find(parents, parentId) == null) return fail(404, capitalize(level) + " tidak ditemukan");
        return list(MasterData.children(rows, parentId.trim()));
    }

    Base news() {
        return ok("Berhasil", master.berita);
    }

    MasterData master() {
        return master;
    }

    // ---- files ----

    synchronized String storeFile(String token, String name, String type, byte[] bytes) {
        userOf(token);
        String id = String.valueOf(nextFile++);
        files.put(id, new StoredFile(name, type, bytes));
        return id;
    }

    synchronized void requireLogin(String token) {
        userOf(token);
    }

    synchronized StoredFile file(String id) {
        return files.get(id);
    }

    // ---- helpers ----

    /** The live login token's user; anything else is a 401. */
    private User userOf(String token) {
        Integer id = token == null ? null : loginTokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Unauthorized();
        return u;
    }

    /** Null when the codes form a valid chain (each given code known and under its given parent). */
    private String checkRegions(String prov, String kab, String kec, String kel) {
        String[] codes = {prov, kab, kec, kel};
        String[] levels = {"provinsi", "kabupaten", "kecamatan", "kelurahan"};
        @SuppressWarnings("unchecked")
        List<MasterData.Row>[] tables = new List[]{master.provinsi, master.kabupaten, master.kecamatan, master.kelurahan};
        for (int i = 0; i < 4; i++) {
            if (blank(codes[i])) continue;
            MasterData.Row r = MasterData.find(tables[i], codes[i]);
            if (r == null) return "Kode " + levels[i] + " " + codes[i].trim() + " tidak dikenal";
            if (i > 0 && (blank(codes[i - 1]) || !r.parent.equals(codes[i - 1].trim()))) {
                return "Kode " + levels[i] + " " + r.id + " tidak berada di " + levels[i - 1] + " yang dipilih";
            }
        }
        return null;
    }

    private User byUsername(String username) {
        for (User u : users.values()) if (u.userName.equals(username)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static JsonElement snapshot(User u) {
        return GSON.toJsonTree(u);
    }

    private static String name(List<MasterData.Row> rows, String id) {
        MasterData.Row r = MasterData.find(rows, id);
        return r == null ? null : r.nama;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String keep(String sent, String current) {
        return sent == null ? current : sent.trim();
    }

    /**
     * The birth date is sent as yyyyMMdd and answered as dd/MM/yyyy, the form the app's profile
     * screen shows and parses back when the profile is sent again.
     */
    private static String dayFirst(String d) {
        return d != null && d.matches("\\d{8}") ? d.substring(6) + "/" + d.substring(4, 6) + "/" + d.substring(0, 4) : d;
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}

// Master data of the stand-in for the complaint API server the app calls, for runs and tests here.
// Read once at start from the JSON files under src/main/resources/stub-data/.
package stub.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MasterData {

    /** One id/nama row; parent is the id of the level above (regions only). */
    static final class Row {
        String id;
        String nama;
        String parent;
    }

    /** Field names are those of the app's NewsResponseDto. */
    static final class News {
        String id;
        String judul;
        String isiBerita;
        String pathFoto;
        String tglPublish;
        String jamPublish;
    }

    static final class Bdt {
        String nik;
        String nama;
        boolean penerimaSubsidi;
    }

    /** Shape shared by all data files; each file fills only its own lists. */
    private static final class File {
        List<Row> provinsi, kabupaten, kecamatan, kelurahan;
        List<Row> ijazah, statusKerja, pekerjaan, jenisKartu, jenisPengaduan;
        List<News> berita;
        List<Bdt> bdt;
    }

    final List<Row> provinsi, kabupaten, kecamatan, kelurahan;
    final List<Row> ijazah, statusKerja, pekerjaan, jenisKartu, jenisPengaduan;
    final List<News> berita;
    final List<Bdt> bdt;

    private MasterData(File w, File m, File n, File b) {
        provinsi = list(w.provinsi);
        kabupaten = list(w.kabupaten);
        kecamatan = list(w.kecamatan);
        kelurahan = list(w.kelurahan);
        ijazah = list(m.ijazah);
        statusKerja = list(m.statusKerja);
        pekerjaan = list(m.pekerjaan);
        jenisKartu = list(m.jenisKartu);
        jenisPengaduan = list(m.jenisPengaduan);
        berita = list(n.berita);
        bdt = list(b.bdt);
    }

    static MasterData load() {
        Gson gson = new Gson();
        return new MasterData(read(gson, "wilayah.json"), read(gson, "master.json"),
                read(gson, "berita.json"), read(gson, "bdt.json"));
    }

    private static File read(Gson gson, String name) {
        try (InputStream in = MasterData.class.getResourceAsStream("/stub-data/" + name)) {
            if (in == null) throw new IllegalStateException("missing resource stub-data/" + name);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return gson.fromJson(r, File.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stub-data/" + name, e);
        }
    }

    private static <T> List<T> list(List<T> l) {
        return l == null ? Collections.<T>emptyList() : Collections.unmodifiableList(new ArrayList<T>(l));
    }

    static Row find(List<Row> rows, String id) {
        if (id == null) return null;
        for (Row r : rows) if (r.id.equals(id.trim())) return r;
        return null;
    }

    /** The rows as the app's picker DTOs read them: only id and nama. */
    static List<Map<String, String>> idNama(List<Row> rows) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        for (Row r : rows) {
            Map<String, String> m = new LinkedHashMap<String, String>();
            m.put("id", r.id);
            m.put("nama", r.nama);
            out.add(m);
        }
        return out;
    }

    static List<Row> children(List<Row> rows, String parentId) {
        List<Row> out = new ArrayList<Row>();
        for (Row r : rows) if (r.parent != null && r.parent.equals(parentId)) out.add(r);
        return out;
    }

    Bdt findBdt(String nik) {
        if (nik == null) return null;
        for (Bdt b : bdt) if (b.nik.equals(nik.trim())) return b;
        return null;
    }
}

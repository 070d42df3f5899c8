/*
 * Holds one news item as six mutable String fields and declares Serializable. Values come from the
 * six-argument constructor or the setters. A bitmask constructor replaces chosen arguments with
 * null before handing them to the six-argument one, and the no-argument constructor uses it with
 * every bit set, so all fields start null.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsResponseDto implements Serializable {

    private String id;

    private String judul;

    private String isiBerita;

    private String pathFoto;

    private String tglPublish;

    private String jamPublish;

    public NewsResponseDto(String id, String judul, String isiBerita, String pathFoto, String tglPublish, String jamPublish) {
        this.id = id;
        this.judul = judul;
        this.isiBerita = isiBerita;
        this.pathFoto = pathFoto;
        this.tglPublish = tglPublish;
        this.jamPublish = jamPublish;
    }


    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getJudul() {
        return judul;
    }

    public final void setJudul(String judul) {
        this.judul = judul;
    }

    public final String getIsiBerita() {
        return isiBerita;
    }

    public final void setIsiBerita(String isiBerita) {
        this.isiBerita = isiBerita;
    }

    public final String getPathFoto() {
        return pathFoto;
    }

    public final void setPathFoto(String pathFoto) {
        this.pathFoto = pathFoto;
    }

    public final String getTglPublish() {
        return tglPublish;
    }

    public final void setTglPublish(String tglPublish) {
        this.tglPublish = tglPublish;
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public NewsResponseDto(String id, String judul, String isiBerita, String pathFoto, String tglPublish, String jamPublish, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 5 sets bits 1 and 4, so id and isiBerita become null while judul,
        // pathFoto, tglPublish and jamPublish keep the values passed in.
        this((defaultsMask & 1) != 0 ? null : id,
                (defaultsMask & 2) != 0 ? null : judul,
                (defaultsMask & 4) != 0 ? null : isiBerita,
                (defaultsMask & 8) != 0 ? null : pathFoto,
                (defaultsMask & 16) != 0 ? null : tglPublish,
                (defaultsMask & 32) != 0 ? null : jamPublish);
    }

    public final String getJamPublish() {
        return jamPublish;
    }

    public final void setJamPublish(String jamPublish) {
        this.jamPublish = jamPublish;
    }

    public NewsResponseDto() {
        // 63 is 1+2+4+8+16+32, the six low bits, so every field ends up null; the null marker
        // argument is never read.
        this(null, null, null, null, null, null, 63, null);
    }

}

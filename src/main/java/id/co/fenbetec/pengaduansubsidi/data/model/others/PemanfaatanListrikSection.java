/*
 * Serializable section of PengaduanRequestModel holding seven independent string fields, each null
 * until set and changed only through its own setter, which stores the value as given.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public final class PemanfaatanListrikSection implements Serializable {
    /**
     * All values are strings rather than booleans or numbers, so any encoding the caller uses is
     * kept unchanged, and null means the setter was never called or was given null.
     */
    private String usahaProduktif;
    private String penerangan;
    private String pemanasAir;
    private String komputer;
    private String lemariEs;
    private String ac;
    private String televisi;

    public final String getUsahaProduktif() {
        return this.usahaProduktif;
    }

    public final void setUsahaProduktif(String str) {
        this.usahaProduktif = str;
    }

    public final String getPenerangan() {
        return this.penerangan;
    }

    public final void setPenerangan(String str) {
        this.penerangan = str;
    }

    public final String getPemanasAir() {
        return this.pemanasAir;
    }

    public final void setPemanasAir(String str) {
        this.pemanasAir = str;
    }

    public final String getKomputer() {
        return this.komputer;
    }

    public final void setKomputer(String str) {
        this.komputer = str;
    }

    public final String getLemariEs() {
        return this.lemariEs;
    }

    public final void setLemariEs(String str) {
        this.lemariEs = str;
    }

    public final String getAc() {
        return this.ac;
    }

    public final void setAc(String str) {
        this.ac = str;
    }

    public final String getTelevisi() {
        return this.televisi;
    }

    public final void setTelevisi(String str) {
        this.televisi = str;
    }
}

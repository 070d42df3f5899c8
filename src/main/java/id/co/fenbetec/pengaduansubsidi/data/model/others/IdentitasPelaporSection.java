/*
 * Serializable bag of mutable fields for one section of PengaduanRequestModel, made of plain
 * strings plus four PairMapModel values that each carry an id and a name. Every getter and setter
 * reads or writes its field directly, with no validation, trimming or copying. Every field starts
 * as null until set.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public final class IdentitasPelaporSection implements Serializable {
    /**
     * The four region fields keep a PairMapModel rather than a string, so an id and a name travel
     * together; the setters store the reference itself, and null is accepted.
     */
    private PairMapModel kab;
    private PairMapModel kec;
    private PairMapModel kel;
    private String nama;
    private String nik;
    private String noTelp;
    /**
     * rt, rw, kodePos and noBang are strings, not numbers, so leading zeros and any non-digit text
     * are kept exactly as given.
     */
    private String rt;
    private String rw;
    private String kodePos;
    private PairMapModel prov;
    private String alamat;
    private String noBang;
    private String lingkungan;


    public final String getNik() {
        return this.nik;
    }

    public final void setNik(String str) {
        this.nik = str;
    }

    public final String getNama() {
        return this.nama;
    }

    public final void setNama(String str) {
        this.nama = str;
    }

    public final String getNoTelp() {
        return this.noTelp;
    }

    public final void setNoTelp(String str) {
        this.noTelp = str;
    }

    public final String getLingkungan() {
        return this.lingkungan;
    }

    public final void setLingkungan(String str) {
        this.lingkungan = str;
    }

    public final String getAlamat() {
        return this.alamat;
    }

    public final void setAlamat(String str) {
        this.alamat = str;
    }

    public final String getNoBang() {
        return this.noBang;
    }

    public final void setNoBang(String str) {
        this.noBang = str;
    }

    public final String getRt() {
        return this.rt;
    }

    public final void setRt(String str) {
        this.rt = str;
    }

    public final String getRw() {
        return this.rw;
    }

    public final void setRw(String str) {
        this.rw = str;
    }

    public final String getKodePos() {
        return this.kodePos;
    }

    public final void setKodePos(String str) {
        this.kodePos = str;
    }

    public final PairMapModel getProv() {
        return this.prov;
    }

    /**
     * Stores the caller's object, not a copy, so later setId or setName calls on that object also
     * change what getProv returns.
     */
    public final void setProv(PairMapModel pairMapModel) {
        this.prov = pairMapModel;
    }

    public final PairMapModel getKab() {
        return this.kab;
    }

    public final void setKab(PairMapModel pairMapModel) {
        this.kab = pairMapModel;
    }

    public final PairMapModel getKec() {
        return this.kec;
    }

    public final void setKec(PairMapModel pairMapModel) {
        this.kec = pairMapModel;
    }

    public final PairMapModel getKel() {
        return this.kel;
    }

    public final void setKel(PairMapModel pairMapModel) {
        this.kel = pairMapModel;
    }
}

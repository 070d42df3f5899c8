/*
 * Serializable section of PengaduanRequestModel with string fields and three Integer counts, read
 * and written through direct getters and setters with no checks.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public final class KepemilikanListrikSection implements Serializable {
    private String statusListrik;
    private String idpel;
    /**
     * These two fields start as the string "0" rather than null, so a section that was never
     * filled in still reports "0" for them; any other string, or null, can be stored.
     */
    private String listrikNonPln = "0";
    private String tidakMemilikiListrik = "0";
    /**
     * The counts are boxed Integer values starting at 0, but a setter can still store null, so
     * callers that unbox them must handle that case.
     */
    private Integer mobil = 0;
    private Integer sepedaMotor = 0;
    private Integer kapalMotor = 0;

    /**
     * kdPengaduan, statusListrik and idpel have no initial value and stay null until set.
     */
    private String kdPengaduan;

    public final String getStatusListrik() {
        return this.statusListrik;
    }

    public final void setStatusListrik(String str) {
        this.statusListrik = str;
    }

    public final String getIdpel() {
        return this.idpel;
    }

    public final void setIdpel(String str) {
        this.idpel = str;
    }

    public final String getListrikNonPln() {
        return this.listrikNonPln;
    }

    public final void setListrikNonPln(String str) {
        this.listrikNonPln = str;
    }

    public final String getTidakMemilikiListrik() {
        return this.tidakMemilikiListrik;
    }

    public final void setTidakMemilikiListrik(String str) {
        this.tidakMemilikiListrik = str;
    }

    public final Integer getMobil() {
        return this.mobil;
    }

    public final void setMobil(Integer num) {
        this.mobil = num;
    }

    public final Integer getSepedaMotor() {
        return this.sepedaMotor;
    }

    public final void setSepedaMotor(Integer num) {
        this.sepedaMotor = num;
    }

    public final Integer getKapalMotor() {
        return this.kapalMotor;
    }

    public final void setKapalMotor(Integer num) {
        this.kapalMotor = num;
    }

    public final String getKdPengaduan() {
        return kdPengaduan;
    }

    public final void setKdPengaduan(String kdPengaduan) {
        this.kdPengaduan = kdPengaduan;
    }
}

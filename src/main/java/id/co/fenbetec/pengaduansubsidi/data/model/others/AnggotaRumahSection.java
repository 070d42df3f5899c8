/*
 * Serializable holder for two path strings and a list of AnggotaRumahDto entries, used as one
 * section of PengaduanRequestModel.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;
import java.util.ArrayList;

public final class AnggotaRumahSection implements Serializable {
    private String pathKk;
    private String pathKtp;

    /**
     * The list is final and created up front, so getAnggotaRumah never returns null; with no
     * setter, callers change entries by mutating the returned list.
     */
    private final ArrayList<AnggotaRumahDto> anggotaRumah = new ArrayList<>();

    public final String getPathKk() {
        return this.pathKk;
    }

    public final void setPathKk(String str) {
        this.pathKk = str;
    }

    public final String getPathKtp() {
        return this.pathKtp;
    }

    public final void setPathKtp(String str) {
        this.pathKtp = str;
    }

    public final ArrayList<AnggotaRumahDto> getAnggotaRumah() {
        return this.anggotaRumah;
    }
}

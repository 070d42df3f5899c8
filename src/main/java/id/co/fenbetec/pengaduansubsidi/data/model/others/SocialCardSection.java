/*
 * Serializable section of PengaduanRequestModel with three strings and one PairMapModel, all null
 * until set, each reached through a plain getter and setter.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public final class SocialCardSection implements Serializable {
    private String pathKartu;
    private String kepemilikanKartu;
    /**
     * jenisKartu keeps both an id and a name, and the setter stores the given object itself, so
     * later edits to that object are visible here.
     */
    private PairMapModel jenisKartu;
    private String noKartu;

    public final String getPathKartu() {
        return this.pathKartu;
    }

    public final void setPathKartu(String str) {
        this.pathKartu = str;
    }

    public final String getKepemilikanKartu() {
        return this.kepemilikanKartu;
    }

    public final void setKepemilikanKartu(String str) {
        this.kepemilikanKartu = str;
    }

    public final PairMapModel getJenisKartu() {
        return this.jenisKartu;
    }

    public final void setJenisKartu(PairMapModel pairMapModel) {
        this.jenisKartu = pairMapModel;
    }

    public final String getNoKartu() {
        return this.noKartu;
    }

    public final void setNoKartu(String str) {
        this.noKartu = str;
    }
}

/*
 * Groups the five section objects of one request into a single Serializable object. Java
 * serialization of it also writes every section and the PairMapModel values and list entries they
 * hold, so each of those must stay serializable.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public final class PengaduanRequestModel implements Serializable {
    /**
     * Each section is created eagerly, so a new request has non-null, empty sections and callers
     * can fill them through the getters without first calling a setter.
     */
    private IdentitasPelaporSection identitasPelaporSection = new IdentitasPelaporSection();
    private KepemilikanListrikSection kepemilikanListrikSection = new KepemilikanListrikSection();
    private PemanfaatanListrikSection pemanfaatanListrikSection = new PemanfaatanListrikSection();
    private AnggotaRumahSection anggotaRumahSection = new AnggotaRumahSection();
    private SocialCardSection socialCardSection = new SocialCardSection();

    public final IdentitasPelaporSection getIdentitasPelaporSection() {
        return this.identitasPelaporSection;
    }

    /**
     * The setters replace a whole section by reference and accept null, after which the matching
     * getter returns null; once a setter has been used, code that reads sections cannot assume
     * they are non-null.
     */
    public final void setIdentitasPelaporSection(IdentitasPelaporSection identitasPelaporSection2) {
        this.identitasPelaporSection = identitasPelaporSection2;
    }

    public final KepemilikanListrikSection getKepemilikanListrikSection() {
        return this.kepemilikanListrikSection;
    }

    public final void setKepemilikanListrikSection(KepemilikanListrikSection kepemilikanListrikSection2) {
        this.kepemilikanListrikSection = kepemilikanListrikSection2;
    }

    public final PemanfaatanListrikSection getPemanfaatanListrikSection() {
        return this.pemanfaatanListrikSection;
    }

    public final void setPemanfaatanListrikSection(PemanfaatanListrikSection pemanfaatanListrikSection2) {
        this.pemanfaatanListrikSection = pemanfaatanListrikSection2;
    }

    public final AnggotaRumahSection getAnggotaRumahSection() {
        return this.anggotaRumahSection;
    }

    public final void setAnggotaRumahSection(AnggotaRumahSection anggotaRumahSection2) {
        this.anggotaRumahSection = anggotaRumahSection2;
    }

    public final SocialCardSection getSocialCardSection() {
        return this.socialCardSection;
    }

    public final void setSocialCardSection(SocialCardSection socialCardSection2) {
        this.socialCardSection = socialCardSection2;
    }
}

/*
 * Contract for a multi-section complaint form. The show methods ask the presenter to push a stored
 * section to the view, and the set methods store a section after it is edited. submit sends all
 * the sections together. The draft methods save, reload or delete the in-progress request through
 * the data layer.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry;

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface EntryPengaduanPresenter extends Presenter<EntryPengaduanView> {
    void showIdentitasPelapor();

    void setIdentitasPelapor(IdentitasPelaporSection data);

    void showKepemilikanListrik();

    void setKepemilikanListrik(KepemilikanListrikSection data);

    void showPemanfaatanListrik();
    void showAnggotaRumah();
    void showSocialCard();

    void setSocialCard(SocialCardSection data);

    void setPemanfaatanListrik(PemanfaatanListrikSection data);

    void setAnggotaRumah(AnggotaRumahSection data);

    void submit();

    void saveDraft();

    void restoreDraft();

    void clearDraft();
}

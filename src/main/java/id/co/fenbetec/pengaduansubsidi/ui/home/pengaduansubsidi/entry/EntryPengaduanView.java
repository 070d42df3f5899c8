package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry;

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

/**
 * Receives one section at a time, or the whole request when a draft is restored. showMessageAndClose gets
 * the server message after a successful submit.
 */
public interface EntryPengaduanView extends  BaseView {
    void showIdentitasPelapor(IdentitasPelaporSection data);

    void showKepemilikanListrik(KepemilikanListrikSection data);

    void showAnggotaRumah(AnggotaRumahSection data);

    void showPemanfaatanListrik(PemanfaatanListrikSection data);

    void showSocialCard(SocialCardSection data);

    void showPengaduanRequest(PengaduanRequestModel data);
    void showMessageAndClose(String msg);
}

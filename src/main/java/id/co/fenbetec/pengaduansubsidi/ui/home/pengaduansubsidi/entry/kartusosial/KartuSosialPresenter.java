/*
 * Declares the presenter contract for the KartuSosial step, which fills a SocialCardSection from
 * an ownership choice, a chosen JenisKartuDto, an uploaded image File and a card number.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

import java.io.File;

public interface KartuSosialPresenter extends Presenter<KartuSosialView> {
    void setSocialCardSection(SocialCardSection socialCardSection);
    void loadJenisKartu();
    void setKepemilikanKartu(String kepemilikanKartu);
    void setJenisKartu(JenisKartuDto kartu);
    void uploadKartu(File imageFile);
    void submitKartu(String cardNumber);
    /**
     * In KartuSosialPresenterImpl this shows the list cached by loadJenisKartu without fetching
     * again.
     */
    void showJenisKartuList();
}

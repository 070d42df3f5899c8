/*
 * Declares what the KartuSosial screen must support: showing a SocialCardSection and the card type
 * list, confirming an upload, and moving on with the finished section.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

import java.util.List;

public interface KartuSosialView extends BaseView {
    void showSocialCard(SocialCardSection socialCardSection);
    void showJenisKartuList(List<JenisKartuDto> jenisKartuList);
    void navigateNextSocialCard(SocialCardSection socialCardSection);
    void showUploadSuccess();
}

/*
 * Declares what the IdentitasPelapor screen must render. The section data comes in two forms, a
 * summary and the section itself, and there is one list method per region level. Each list is
 * typed to its own response DTO.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

import java.util.List;

public interface IdentitasPelaporView extends BaseView {

    void showIdentitasSummary(IdentitasPelaporSection identitasPelaporSection);
    void showIdentitasSection(IdentitasPelaporSection identitasPelaporSection);

    /**
     * The four list methods pair with the four load methods of IdentitasPelaporPresenter, one per
     * region DTO type.
     */
    void showProvinsiList(List<ProvinsiResponseDto> provinsiList);
    void showKabupatenList(List<KabupatenResponseDto> kabupatenList);
    void showKecamatanList(List<KecamatanResponseDto> kecamatanList);
    void showKelurahanList(List<KelurahanResponseDto> kelurahanList);
}

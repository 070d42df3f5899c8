/*
 * Declares the presenter contract for the IdentitasPelapor step. It receives an
 * IdentitasPelaporSection and loads region lists at four levels: provinsi, kabupaten, kecamatan
 * and kelurahan. It accepts the chosen item at each level as that level's response DTO, then takes
 * the remaining free-text fields on submit. It is tied to IdentitasPelaporView through the generic
 * Presenter base type.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface IdentitasPelaporPresenter extends Presenter<IdentitasPelaporView> {
    /**
     * Every field, including rt, rw and kodePos, arrives as a String, so any parsing or validation
     * of them is left to the implementation.
     */
    void submitIdentitas(String handphone, String dusun, String alamat, String noBangunan, String rt, String rw,
                         String kodePos);
    void setIdentitasSection(IdentitasPelaporSection identitasPelaporSection);
    /**
     * The load methods take no arguments, so which entries each one fetches is decided by the
     * implementation, not passed in by the caller.
     */
    void loadProvinsi();
    void loadKabupaten();
    void loadKecamatan();
    void loadKelurahan();
    void selectProvinsi(ProvinsiResponseDto provinsiResponseDto);
    void selectKabupaten(KabupatenResponseDto kabupaten);
    void selectKecamatan(KecamatanResponseDto kecamatanResponseDto);
    void selectKelurahan(KelurahanResponseDto kelurahanResponseDto);
}

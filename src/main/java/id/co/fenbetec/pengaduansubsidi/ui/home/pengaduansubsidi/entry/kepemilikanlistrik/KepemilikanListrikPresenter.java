/*
 * Declares the presenter contract for the KepemilikanListrik step: setters that record choices on
 * a KepemilikanListrikSection, then submitKepemilikan, which takes the remaining fields as
 * Strings.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik;

import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface KepemilikanListrikPresenter extends Presenter<KepemilikanListrikView> {
    void setKepemilikanSection(KepemilikanListrikSection kepemilikanListrikSection);
    void setStatusListrik(String statusListrik);
    void selectListrikOption(String option);
    void setKdPengaduan(String jenisPengaduan);
    void submitKepemilikan(String idPelanggan, String mobil, String motor, String kapal);
}

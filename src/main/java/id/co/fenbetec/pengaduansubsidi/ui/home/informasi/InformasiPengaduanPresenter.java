/*
 * Presenter contract for the record-lookup screen, adding requestDetail, which takes the entered
 * id.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.informasi;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface InformasiPengaduanPresenter extends Presenter<InformasiPengaduanView> {
   void requestDetail(String idPengaduan);
}

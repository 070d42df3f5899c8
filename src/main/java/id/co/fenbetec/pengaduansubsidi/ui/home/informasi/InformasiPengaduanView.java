/*
 * View contract for the record-lookup screen: BaseView plus showDetail, which is called with a
 * successful response's data.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.informasi;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface InformasiPengaduanView extends BaseView {
   void showDetail(InformasiPengaduanResponseDto data);
}

/*
 * Callbacks from RiwayatPengaduanPresenterImpl. showRiwayat receives the data of a 200 reply to
 * loadRiwayat; showDetail receives the data of a 200 reply to loadDetail.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat;

import java.util.List;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.RiwayatPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface RiwayatPengaduanView extends BaseView {
    void showRiwayat(List<RiwayatPengaduanResponseDto> list);

    void showDetail(InformasiPengaduanResponseDto detail);
}

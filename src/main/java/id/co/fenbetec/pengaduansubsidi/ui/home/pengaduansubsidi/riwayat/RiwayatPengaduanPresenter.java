package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

/**
 * loadRiwayat lists the user's complaints; loadDetail fetches one of them by its id.
 */
public interface RiwayatPengaduanPresenter extends Presenter<RiwayatPengaduanView> {
    void loadRiwayat();

    void loadDetail(String idPengaduan);
}

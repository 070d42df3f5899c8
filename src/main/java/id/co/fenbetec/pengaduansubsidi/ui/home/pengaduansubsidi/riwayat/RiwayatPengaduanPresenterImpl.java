/*
 * Fetches the complaint list and one complaint's detail through dataManager, both sending the
 * inherited token. Each request runs on the io scheduler and delivers on the main scheduler.
 * Loading shows on subscribe and is hidden on a reply. A status other than 200 shows the server
 * message; otherwise the data goes to the view. Subscriptions are kept in disposables, and errors
 * go to handleError.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.riwayat;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.InformasiPengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

public final class RiwayatPengaduanPresenterImpl extends BaseImpl<RiwayatPengaduanView> implements RiwayatPengaduanPresenter {
    @Override
    public void loadRiwayat() {
        TokenRequestDto request = new TokenRequestDto();
        request.setToken(token);
        disposables.add(dataManager.getRiwayatPengaduan(request)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    // Loading is hidden before this check, so both the message path and the data
                    // path clear it.
                    if (response.getStatus() != 200) {
                        getView().showMessage(response.getMessage());
                        return;
                    }
                    getView().showRiwayat(response.getData());
                }, this::handleError));
    }

    @Override
    public void loadDetail(String idPengaduan) {
        // The id comes from the tapped row's RiwayatPengaduanResponseDto.
        InformasiPengaduanRequestDto request = new InformasiPengaduanRequestDto(idPengaduan);
        request.setToken(token);
        disposables.add(dataManager.getInformasiPengaduan(request)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    if (response.getStatus() != 200) {
                        getView().showMessage(response.getMessage());
                        return;
                    }
                    getView().showDetail(response.getData());
                }, this::handleError));
    }
}

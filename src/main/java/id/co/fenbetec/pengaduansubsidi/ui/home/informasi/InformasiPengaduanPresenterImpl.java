/*
 * Builds a request from the id and the inherited token, sends it through dataManager and reports
 * back to the view. Loading is shown on subscribe. When a result comes back, loading is hidden and
 * either showMessage or showDetail is called. A thrown error goes to handleError, and the
 * subscription is kept in disposables.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.informasi;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.InformasiPengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class InformasiPengaduanPresenterImpl extends BaseImpl<InformasiPengaduanView> implements InformasiPengaduanPresenter {
   @Override
   public final void requestDetail(String idPengaduan) {
      InformasiPengaduanRequestDto request = new InformasiPengaduanRequestDto(idPengaduan);
      // The token comes from BaseImpl, and the request carries it along with the id.
      request.setToken(token);
      // Results and errors are delivered on the main scheduler, where the view callbacks below
      // touch widgets.
      disposables.add(dataManager.getInformasiPengaduan(request).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler()).doOnSubscribe(new Consumer() {
         @Override
         public final void accept(Object disposable) {
            InformasiPengaduanPresenterImpl.this.getView().showLoading();
         }
      }).subscribe(new Consumer() {
         @Override
         public final void accept(Object result) {
            BaseResponse response = (BaseResponse) result;
            InformasiPengaduanPresenterImpl.this.getView().hideLoading();
            // Any status other than 200 is shown to the user as a message.
            if(response.getStatus() != 200) {
               InformasiPengaduanPresenterImpl.this.getView().showMessage(response.getMessage());
               return;
            }
            InformasiPengaduanPresenterImpl.this.getView().showDetail((InformasiPengaduanResponseDto) response.getData());
         }
      }, new Consumer() {
         @Override
         public final void accept(Object failure) {
            Throwable error = (Throwable) failure;
            InformasiPengaduanPresenterImpl.this.handleError(error);
         }
      }));
   }
}

/*
 * Sends the forgot-password request and reports the outcome to the attached view. requestReset
 * wraps the email in a request DTO, runs the data manager call on the IO scheduler and handles
 * results on the main scheduler. Loading is shown on subscribe and hidden when a response arrives;
 * status 200 leads to showSuccess with the original email, any other status to an info dialog with
 * the server message, and a thrown error to handleError. The subscription is kept in the inherited
 * disposables.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ForgotPasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ForgotPasswordPresenterImpl extends BaseImpl<ForgotPasswordView> implements ForgotPasswordPresenter {
    @Override
    public final void requestReset(final String email) {
        ForgotPasswordRequestDto forgotPasswordRequestDto = new ForgotPasswordRequestDto(email);

        this.disposables.add(this.dataManager.forgotPassword(forgotPasswordRequestDto)
                .subscribeOn(this.schedulerProvider.getIoScheduler())
                .observeOn(this.schedulerProvider.getMainScheduler())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        // Placed after observeOn, this still fires on the thread that subscribes,
                        // the one calling requestReset, before the request starts.
                        ForgotPasswordPresenterImpl.this.getView().showLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public final void accept(BaseResponse t) {
                                   ForgotPasswordPresenterImpl.this.getView().hideLoading();
                                   BaseResponse it = t;
                                   // Only status 200 counts as success; the email given to
                                   // showSuccess is the one this call received, not anything from
                                   // the response.
                                   if (it.getStatus() != 200) {
                                       ForgotPasswordPresenterImpl.this.getView().showInfoDialog(it.getMessage());
                                       return;
                                   }
                                   ForgotPasswordPresenterImpl.this.getView().showSuccess(it.getMessage(), email);
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        ForgotPasswordPresenterImpl.this.handleError(throwable);
                    }
                }));
    }
}

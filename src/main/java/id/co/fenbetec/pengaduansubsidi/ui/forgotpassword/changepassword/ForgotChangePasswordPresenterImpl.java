/*
 * Sends the new password with the stored reset token and reports the outcome to the view. setToken
 * has to come before resetPassword, since the request takes whatever token is held at that moment,
 * null included. The call runs on the IO scheduler, results arrive on the main scheduler, loading
 * is shown on subscribe and hidden on any response, and errors go to handleError. The subscription
 * joins the inherited disposables.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.changepassword;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ResetPasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ForgotChangePasswordPresenterImpl extends BaseImpl<ChangePasswordView> implements ChangePasswordPresenter {
    /**
     * Set by the activity from its intent; it stays null if setToken is never called or is given
     * null.
     */
    private String token;

    @Override
    public final void resetPassword(String newPassword, String newPasswordConfirm) {
        // Only newPassword enters the request; the activity checks it against the confirmation
        // before calling.
        ResetPasswordRequestDto request = new ResetPasswordRequestDto(newPassword);
        request.setToken(this.token);
        this.disposables.add(this.dataManager.resetPassword(request)
                .subscribeOn(this.schedulerProvider.getIoScheduler())
                .observeOn(this.schedulerProvider.getMainScheduler())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        // Fires on the subscribing thread before the request is made.
                        ForgotChangePasswordPresenterImpl.this.getView().showLoading();
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public final void accept(BaseResponse t) {
                                   ForgotChangePasswordPresenterImpl.this.getView().hideLoading();
                                   BaseResponse it = t;
                                   // Any status other than 200 shows the server message in an
                                   // info dialog and stays here; 200 ends the screen after
                                   // confirmation.
                                   if (it.getStatus() != 200) {
                                       ForgotChangePasswordPresenterImpl.this.getView().showInfoDialog(it.getMessage());
                                       return;
                                   }
                                   ForgotChangePasswordPresenterImpl.this.getView().showSuccessAndFinish(it.getMessage());
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        ForgotChangePasswordPresenterImpl.this.handleError(throwable);
                    }
                }));
    }

    @Override
    public final void setToken(String token) {
        this.token = token;
    }
}

/*
 * Sends the entered code as a VerifyOtpRequestDto on the io scheduler and handles the reply on
 * main. Loading shows on subscribe and hides on any reply. A non-200 status shows the server's
 * message in a dialog, a thrown error goes to handleError, and a 200 status passes the returned
 * token to the view.
 */
package id.co.fenbetec.pengaduansubsidi.ui.forgotpassword.verifyotp;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.VerifyOtpRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

public final class VerifyOtpPresenterImpl extends BaseImpl<VerifyOtpView> implements VerifyOtpPresenter {
    @Override
    public void verifyOtp(String otp) {
        disposables.add(dataManager.verifyOtp(new VerifyOtpRequestDto(otp))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    if (response.getStatus() != 200) {
                        getView().showInfoDialog(response.getMessage());
                        return;
                    }
                    // The reply's data is the reset token.
                    getView().navigateToChangePassword(response.getData());
                }, this::handleError));
    }
}

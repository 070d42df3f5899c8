/*
 * Builds a RegisterRequestDto from the six fields and sends it through dataManager on the io
 * scheduler, handling the reply on the main scheduler. Loading lasts from subscribe until the
 * reply. A 200 reply leads to navigateToLogin with the server message, and request errors go to
 * handleError.
 */
package id.co.fenbetec.pengaduansubsidi.ui.register;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

public final class RegisterPresenterImpl extends BaseImpl<RegisterView> implements RegisterPresenter {
    @Override
    public void register(String email, String fullName, String nik, String password, String username, String noKk) {
        // The constructor takes the fields in the same order as register's parameters.
        RegisterRequestDto request = new RegisterRequestDto(email, fullName, nik, password, username, noKk);
        disposables.add(dataManager.register(request)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    // Any status other than 200 keeps the form and shows the server's message.
                    if (response.getStatus() != 200) {
                        getView().showInfoDialog(response.getMessage());
                        return;
                    }
                    getView().navigateToLogin(response.getMessage());
                }, this::handleError));
    }
}

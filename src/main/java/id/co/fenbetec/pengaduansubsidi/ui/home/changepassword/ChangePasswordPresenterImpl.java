/*
 * Sends the old and new passwords with the inherited token to the server. It subscribes on the IO
 * scheduler and handles results on the main scheduler. Loading is shown on subscribe and hidden as
 * soon as a response arrives. A 200 status passes the response data to showSuccess, and any other
 * status shows the server message in an info dialog. Stream errors go to the inherited
 * handleError.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.changepassword;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ChangePasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ChangePasswordPresenterImpl extends BaseImpl<ChangePasswordView> implements ChangePasswordPresenter {
    @Override
    public final void changePassword(String oldPassword, String newPassword) {
        final ChangePasswordRequestDto dto = new ChangePasswordRequestDto(oldPassword, newPassword);
        // The token is set separately because the request constructor takes only the two
        // passwords.
        dto.setToken(this.token);
        this.disposables.add(this.dataManager.changePassword(dto).subscribeOn(this.schedulerProvider.getIoScheduler()).observeOn(this.schedulerProvider.getMainScheduler()).doOnSubscribe((Consumer) (new Consumer() {
            public final void accept(Object it) {
                ChangePasswordPresenterImpl.this.getView().showLoading();
            }
        })).subscribe((Consumer) (new Consumer() {
            public final void accept(Object it) {
                final BaseResponse response = (BaseResponse) it;
                // Loading is hidden before branching, so both the success and the failure path end
                // it.
                ChangePasswordPresenterImpl.this.getView().hideLoading();
                if (response.getStatus() != 200) {
                    ChangePasswordPresenterImpl.this.getView().showInfoDialog(response.getMessage());
                } else {
                    // On 200 the data must be a String. It becomes the dialog text shown before
                    // returning to login.
                    ChangePasswordPresenterImpl.this.getView().showSuccess((String) response.getData());
                }
            }
        }), (Consumer) (new Consumer() {
            public final void accept(Object it) {
                final Throwable e = (Throwable) it;
                ChangePasswordPresenterImpl.this.handleError(e);
            }
        })));
    }
}

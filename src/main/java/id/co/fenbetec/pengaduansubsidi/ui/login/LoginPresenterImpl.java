/*
 * Signs in in two steps. login posts the credentials, and a status of 200 means the response data
 * is a token. loginWithToken then fetches the user with that token. Only when that second call
 * also returns 200 are the token and user saved and the view sent home. Both requests run on the
 * IO scheduler, deliver on the main scheduler and are added to disposables. Loading is shown when
 * the first request is subscribed and hidden once either response reports a failure, or when the
 * user response arrives.
 */
package id.co.fenbetec.pengaduansubsidi.ui.login;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenterImpl extends BaseImpl<LoginView> implements LoginPresenter {
    @Override
    public void login(@NotNull String username, @NotNull String password) {
        LoginRequestDto requestDto = new LoginRequestDto(username, password);

        this.disposables.add(this.dataManager.login(requestDto).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler()).doOnSubscribe((Consumer) (new Consumer() {
            @Override
            public final void accept(Object it) {
                LoginPresenterImpl.this.getView().showLoading();
            }
        })).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object it) {
                BaseResponse response = (BaseResponse) it;
                // On a non-200 status, loading stops and the server message is shown. On 200,
                // loading stays on because the user request continues the flow.
                if(response.getStatus() != 200) {
                    LoginPresenterImpl.this.getView().hideLoading();
                    LoginPresenterImpl.this.getView().showInfoDialog(response.getMessage());
                } else {
                    LoginPresenterImpl.this.loginWithToken((String) response.getData());
                }

            }
        }), (Consumer) (new Consumer() {
            @Override
            public final void accept(Object it) {
                LoginPresenterImpl.this.getView().showUnexpectedError();
            }
        })));
    }

    /**
     * The token is saved only after the user fetch succeeds. A failed fetch therefore leaves no
     * stored token, and the launcher's checkSession still routes to login.
     */
    public void loginWithToken(@NotNull final String token) {
        TokenRequestDto request = new TokenRequestDto();

        request.setToken(token);
        this.disposables.add(this.dataManager.getUser(request).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler()).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object it) {
                BaseResponse resp = (BaseResponse) it;
                // Loading is hidden for every user response, before the status is checked.
                LoginPresenterImpl.this.getView().hideLoading();
                if(resp.getStatus() != 200) {
                    LoginPresenterImpl.this.getView().showInfoDialog(resp.getMessage());
                } else {
                    LoginPresenterImpl.this.dataManager.saveToken(token);
                    LoginPresenterImpl.this.dataManager.saveUser((UserDto)resp.getData());
                    LoginPresenterImpl.this.getView().navigateToHome();

                }

            }
        }), (Consumer) (new Consumer() {
            @Override
            public final void accept(Object it) {
                // Failures of the user request go to the base class's handleError.
                LoginPresenterImpl.this.handleError((Throwable)it);
            }
        })));
    }
}

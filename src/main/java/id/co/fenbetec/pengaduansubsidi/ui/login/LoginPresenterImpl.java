package id.co.fenbetec.pengaduansubsidi.ui.login;

import android.arch.lifecycle.d;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.c.f;

import lib.fenbetec.fieldservice.network.BaseResponse;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenterImpl extends BaseImpl<LoginView> implements LoginPresenter, d {
    @Override
    public void login(@NotNull String username, @NotNull String password) {
        LoginRequestDto requestDto = new LoginRequestDto(username, password);

        // A non-200 status ends loading and shows the server's message. On 200 the response data
        // is taken as the token, and loading stays on until the user request finishes.
        this.disposables.a(this.dataManager.login(requestDto).b(d.a()).a(d.b()).a((f) (new f() {
            @Override
            public final void a(Object it) {
                LoginPresenterImpl.this.getView().showLoading();
            }
        })).a((f)(new f() {
            @Override
            public void a(Object it) {
                BaseResponse response = (BaseResponse) it;
                if(response.getStatus() != 200) {
                    LoginPresenterImpl.this.getView().hideLoading();
                    LoginPresenterImpl.this.getView().showInfoDialog(response.getMessage());
                } else {
                    LoginPresenterImpl.this.loginWithToken((String) response.getData());
                }

            }
        }), (f)(new f() {
            @Override
            public final void a(Object it) {
                LoginPresenterImpl.this.getView().showUnexpectedError();
            }
        })));
    }

    /**
     * This token is stored only after the user request returns 200. A failed lookup does not save
     * it.
     */
    public void loginWithToken(@NotNull final String token) {
        TokenRequestDto request = new TokenRequestDto();

        request.setToken(token);
        this.disposables.a(this.dataManager.getUser(request).b(d.a()).a(d.b()).a((f)(new f() {
            @Override
            public void a(Object it) {
                BaseResponse resp = (BaseResponse) it;
                LoginPresenterImpl.this.getView().hideLoading();
                if(resp.getStatus() != 200) {
                    LoginPresenterImpl.this.getView().showInfoDialog(resp.getMessage());
                } else {
                    // The token and the user are both saved before navigating, so home starts with
                    // both present.
                    LoginPresenterImpl.this.dataManager.saveToken(token);
                    LoginPresenterImpl.this.dataManager.saveUser((UserDto)resp.getData());
                    LoginPresenterImpl.this.getView().navigateToHome();

                }

            }
        }), (f)(new f() {
            @Override
            public final void a(Object it) {
                LoginPresenterImpl loginPresenterImpl = LoginPresenterImpl.this;
                loginPresenterImpl.handleError((Throwable)it);
            }
        })));
    }
}

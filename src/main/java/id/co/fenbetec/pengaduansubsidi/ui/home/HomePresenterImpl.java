package id.co.fenbetec.pengaduansubsidi.ui.home;

import com.androidnetworking.error.ANError;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.c.f;
import io.reactivex.c.g;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

/**
 * Home screen presenter. It loads the stored user, fetches news after a token check, and handles
 * logout.
 */
public final class HomePresenterImpl extends BaseImpl<HomeView> implements HomePresenter {

    @Override
    public final void loadUser() {
        // The user is kept in the inherited field as well as being passed to the view.
        user = dataManager.getUser();

        getView().showUser(user);
    }

    @Override
    public final void loadNews() {
        final TokenRequestDto dto = new TokenRequestDto();
        dto.setToken(token);

        // The news request starts only after verifyToken emits. The verify response itself is
        // ignored, so only the news response reaches the subscriber.
        final io.reactivex.b.b_2 disposable = dataManager.verifyToken(dto).o_()
                .subscribeOn(cache.getIoScheduler())
                .observeOn(cache.getMainScheduler())
                .flatMap((g) baseResponse -> {
                    return dataManager.getNews().o_()
                            .subscribeOn(cache.getIoScheduler())
                            .observeOn(cache.getMainScheduler());
                })
                .doOnSubscribe((f) disposable1 -> getView().showLoading(true))
                .doFinally((io.reactivex.c.a_2) () -> getView().showLoading(false))
                .subscribe((f) o -> {
                    final BaseResponse baseResponse = (BaseResponse) o;
                    // News responses with any status other than 200 are dropped without telling
                    // the view.
                    if (baseResponse.getStatus() == 200) {
                        getView().showNews((List) baseResponse.getData());
                    }
                }, (f) throwable -> {
                    // Only an ANError whose a() value is 401 clears local data and goes to login.
                    // Other errors are swallowed here.
                    if (throwable instanceof ANError && ((ANError) throwable).a() == 401) {
                        dataManager.clear();
                        getView().navigateToLogin();
                    }
                });

        disposables.a(disposable);
    }

    @Override
    public final void logout() {
        final TokenRequestDto dto = new TokenRequestDto();
        dto.setToken(token);

        disposables.a(dataManager.logout(dto)
                .b(cache.getIoScheduler())
                .a(cache.getMainScheduler())
                .a((f) disposable -> getView().showLoading())
                .a((f) o -> {
                    final BaseResponse baseResponse = (BaseResponse) o;
                    // Local data is cleared only on 200. A 401 goes to handleUnauthorized, and any
                    // other status shows the server message.
                    switch (baseResponse.getStatus()) {
                        case 200:
                            dataManager.clear();
                            getView().onLogoutSuccess();
                            break;
                        case 401:
                            handleUnauthorized();
                            break;
                        default:
                            getView().showMessage(baseResponse.getMessage());
                    }
                }, (f) throwable -> handleError((Throwable) throwable)));
    }

}

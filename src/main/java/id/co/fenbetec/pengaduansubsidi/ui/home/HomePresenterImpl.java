/*
 * Drives the home screen: loadUser reads the stored user for the view, loadNews checks the session
 * token with the server before fetching news, and logout sends the token to end the session. The
 * token, user, dataManager, schedulerProvider and disposables it uses are not declared here and
 * are inherited from BaseImpl. Network calls subscribe on the IO scheduler and deliver results and
 * errors on the main scheduler. Each subscription goes into disposables, so it can be disposed
 * along with the presenter's others.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import com.androidnetworking.error.ANError;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class HomePresenterImpl extends BaseImpl<HomeView> implements HomePresenter {

    @Override
    public final void loadUser() {
        // Keeps the user in the inherited field as well as handing it to the view.
        user = dataManager.getUser();

        getView().showUser(user);
    }

    @Override
    public final void loadNews() {
        final TokenRequestDto dto = new TokenRequestDto();
        // loadNews sends this inherited token to verifyToken before any news is requested.
        dto.setToken(token);

        // The verify response is not inspected, and any value it emits starts the news request. An
        // error from either call skips to the error consumer. doFinally clears loading after
        // success, error or disposal alike.
        final io.reactivex.disposables.Disposable disposable = dataManager.verifyToken(dto).toObservable()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .flatMap((Function) baseResponse -> {
                    return dataManager.getNews().toObservable()
                            .subscribeOn(schedulerProvider.getIoScheduler())
                            .observeOn(schedulerProvider.getMainScheduler());
                })
                .doOnSubscribe((Consumer) disposable1 -> getView().showLoading(true))
                .doFinally((io.reactivex.functions.Action) () -> getView().showLoading(false))
                .subscribe((Consumer) o -> {
                    // The consumers are raw types, so o arrives as Object. getNews must emit a
                    // BaseResponse or this cast throws.
                    final BaseResponse baseResponse = (BaseResponse) o;
                    // News responses with any status other than 200 show the server's message.
                    if (baseResponse.getStatus() == 200) {
                        // The payload is cast to a raw List and handed to the view as news items.
                        getView().showNews((List) baseResponse.getData());
                    } else {
                        getView().showMessage(baseResponse.getMessage());
                    }
                }, (Consumer) throwable -> {
                    // Only an ANError whose error code is 401 clears local data and goes to login.
                    // Other errors show the unexpected-error message.
                    if (throwable instanceof ANError && ((ANError) throwable).getErrorCode() == 401) {
                        // Stored data is cleared before navigating, so the login screen starts
                        // without the old session.
                        dataManager.clear();
                        getView().navigateToLogin();
                    } else {
                        getView().showUnexpectedError();
                    }
                });

        disposables.add(disposable);
    }

    @Override
    public final void logout() {
        final TokenRequestDto dto = new TokenRequestDto();
        dto.setToken(token);

        // Uses the view's no-argument showLoading rather than showLoading(boolean). In this chain
        // loading is hidden only in the default branch. Stream errors are passed to the inherited
        // handleError.
        disposables.add(dataManager.logout(dto)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) disposable -> getView().showLoading())
                .subscribe((Consumer) o -> {
                    final BaseResponse baseResponse = (BaseResponse) o;
                    // Local data is cleared only on 200. A 401 goes to handleUnauthorized, and any
                    // other status ends loading and shows the server message.
                    switch (baseResponse.getStatus()) {
                        case 200:
                            dataManager.clear();
                            getView().onLogoutSuccess();
                            break;
                        case 401:
                            handleUnauthorized();
                            break;
                        default:
                            getView().hideLoading();
                            getView().showMessage(baseResponse.getMessage());
                    }
                }, (Consumer) throwable -> handleError((Throwable) throwable)));
    }

}

/*
 * Checks a NIK against the server. It sends the NIK together with the inherited session token
 * through the data manager, does the work on the IO scheduler and delivers the result on the main
 * scheduler. The view's loading state is turned on at subscribe time and turned off when any
 * response arrives. The response status then selects the view call, and stream errors go to the
 * inherited handleError. The subscription is stored in the inherited disposables collection.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.CekNikBdtRequestDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class NikBdtCheckPresenterImpl extends BaseImpl<NikBdtCheckView> implements NikBdtCheckPresenter {
    @Override
    public final void checkNik(String nik) {
        // Intrinsics throws on a null nik before any request is built.
        Intrinsics.checkParameterIsNotNull(nik, "nik");
        CekNikBdtRequestDto dto = new CekNikBdtRequestDto(nik);
        // token is inherited from BaseImpl and goes with every request.
        dto.setToken(token);
        this.disposables.add(this.dataManager.checkNikBdt(dto).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler()).doOnSubscribe((Consumer)(new Consumer()
        {
            @Override
            public final void accept(Object o) {
                NikBdtCheckPresenterImpl.this.getView().showLoading();
            }
        }))

                .subscribe((Consumer)(new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        BaseResponse response = (BaseResponse)o;
                        NikBdtCheckPresenterImpl.this.getView().hideLoading();
                        // For example, status 200 shows the server message as the check result,
                        // 401 hands off to handleUnauthorized, and any other code such as 404
                        // shows the message in a plain info dialog.
                        switch(response.getStatus()) {
                            case 200:
                                NikBdtCheckPresenterImpl.this.getView().showCheckResult(response.getMessage());
                                return;
                            case 401:
                                NikBdtCheckPresenterImpl.this.handleUnauthorized();
                                return;
                            default:
                                NikBdtCheckPresenterImpl.this.getView().showInfoDialog(response.getMessage());
                        }
                    }
                }), (Consumer)(new Consumer() {
            @Override
            public final void accept(Object o) {
                NikBdtCheckPresenterImpl.this.handleError((Throwable)o);
            }
        }))
        );
    }

    /**
     * Static bridge that calls the instance's handleError for the given presenter.
     */
    public static final void handleError(NikBdtCheckPresenterImpl impl, Throwable e) {
        impl.handleError(e);
    }
}

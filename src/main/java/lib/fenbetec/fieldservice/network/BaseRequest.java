/*
 * Sends a network request tagged with apiType and reports the outcome to a listener by one of
 * three paths. The Retrofit call whose body is a BaseResponse wrapper reports to requestCallback;
 * the Retrofit call whose body is T, and the RxJava observable, report through the HandlerResponse
 * in callBack. Every outcome is checked against isViewAdded when it arrives and dropped unless
 * addView has been called and removeView has not been called since. The matching listener must be
 * set before a result is delivered, or its getter throws.
 */
package lib.fenbetec.fieldservice.network;

import android.accounts.NetworkErrorException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRequest<T> {
    public static final Companion Companion = new Companion(null);
    /**
     * Negative statuses cannot be confused with the HTTP codes reported through the same code
     * argument; RESULT_SUCCESS is what HandlerResponse puts in a success message.
     */
    private static int NETWORK_ISSUE = -2;
    private static int NO_INTERNET = -3;
    private static int RESULT_FAILED = -1;
    private static int RESULT_SUCCESS = 1;
    /**
     * Passed as the first argument of every callback, so a listener shared by several requests can
     * tell them apart.
     */
    private final int apiType;
    protected HandlerResponse<T> callBack;
    /**
     * Holds the subscriptions from sendRxRequest so unSubscribe can cancel them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    // Results are only delivered while a view is attached
    private boolean isViewAdded;
    protected RequestCallBack<T> requestCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * These getters give other classes read access to the private status codes;
         * HandlerResponse reads RESULT_SUCCESS here.
         */
        public final int getNO_INTERNET() {
            return BaseRequest.NO_INTERNET;
        }

        public final int getNETWORK_ISSUE() {
            return BaseRequest.NETWORK_ISSUE;
        }

        public final int getRESULT_FAILED() {
            return BaseRequest.RESULT_FAILED;
        }

        public final int getRESULT_SUCCESS() {
            return BaseRequest.RESULT_SUCCESS;
        }
    }

    public BaseRequest(int apiType) {
        this.apiType = apiType;
    }

    public final int getApiType() {
        return this.apiType;
    }

    protected final RequestCallBack<T> getRequestCallback() {
        RequestCallBack<T> requestCallBack = this.requestCallback;
        // Set by either setRequestCallback or addRequestCallBack; if neither has run, this throws
        // instead of returning null.
        if (requestCallBack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requestCallback");
        }
        return requestCallBack;
    }

    protected final void setRequestCallback(RequestCallBack<T> requestCallBack) {
        Intrinsics.checkParameterIsNotNull(requestCallBack, "<set-?>");
        this.requestCallback = requestCallBack;
    }

    protected final HandlerResponse<T> getCallBack() {
        HandlerResponse<T> handlerResponse = this.callBack;
        // Set by setCallBack or addHandlerResponse; if neither has run, this throws.
        if (handlerResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callBack");
        }
        return handlerResponse;
    }

    protected final void setCallBack(HandlerResponse<T> handlerResponse) {
        Intrinsics.checkParameterIsNotNull(handlerResponse, "<set-?>");
        this.callBack = handlerResponse;
    }

    public final void addRequestCallBack(RequestCallBack<T> requestCallBack) {
        Intrinsics.checkParameterIsNotNull(requestCallBack, "requestCallBack");
        this.requestCallback = requestCallBack;
    }

    public final void sendRequest(Call<BaseResponse<T>> call) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        // enqueue runs the call asynchronously, so this method returns before any callback fires.
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public final void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                if (BaseRequest.this.isViewAdded) {
                    BaseResponse<T> body = response.body();
                    // A null body (Retrofit's for a non-2xx status) reports the HTTP code and
                    // status message.
                    if (body != null) {
                        // A successful body hands its data to onRequestSuccess without any null
                        // check on that data.
                        if (body.isSuccess()) {
                            BaseRequest.this.getRequestCallback()
                                    .onRequestSuccess(BaseRequest.this.getApiType(), body.getData());
                            return;
                        }
                        // A body that reports failure is passed on with the HTTP code, e.g. 200
                        // when the server answered normally, together with the body's own message.
                        BaseRequest.this.getRequestCallback()
                                .onRequestError(BaseRequest.this.getApiType(), response.code(), body.getMessage());
                    } else {
                        BaseRequest.this.getRequestCallback()
                                .onRequestError(BaseRequest.this.getApiType(), response.code(), response.message());
                    }
                }
            }

            @Override
            public final void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                if (BaseRequest.this.isViewAdded) {
                    // When the exception has no message, a fixed fallback text is sent instead,
                    // with status NETWORK_ISSUE.
                    String message = t.getMessage();
                    BaseRequest.this.getRequestCallback().onRequestError(BaseRequest.this.getApiType(),
                            BaseRequest.Companion.getNETWORK_ISSUE(),
                            message == null ? "Terjadi Kesalahan, Ulangi Beberapa Saat Lagi" : message);
                }
            }
        });
    }

    /**
     * Same effect as setCallBack, but public.
     */
    public final void addHandlerResponse(HandlerResponse<T> handlerResponse) {
        Intrinsics.checkParameterIsNotNull(handlerResponse, "requestCallBack");
        this.callBack = handlerResponse;
    }

    /**
     * Reports through callBack. error is the error text for unsuccessful or empty HTTP responses.
     */
    public final void sendRequest(Call<T> call, final String error) {
        Intrinsics.checkParameterIsNotNull(call, "call");
        Intrinsics.checkParameterIsNotNull(error, "error");
        call.enqueue(new Callback<T>() {
            @Override
            public final void onResponse(Call<T> call, Response<T> response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                if (BaseRequest.this.isViewAdded) {
                    // A 2xx response with an empty body, e.g. 204, goes to the error branch with
                    // that code and the given error text.
                    if (response.isSuccessful() && response.body() != null) {
                        T body = response.body();
                        if (body != null) {
                            BaseRequest.this.getCallBack().onRequestSuccess(BaseRequest.this.getApiType(), body);
                        }
                        return;
                    }
                    BaseRequest.this.getCallBack()
                            .onRequestError(BaseRequest.this.getApiType(), response.code(), error);
                }
            }

            @Override
            public final void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
                if (BaseRequest.this.isViewAdded) {
                    // The message may be null, in which case HandlerResponse wraps it in a
                    // Throwable that has no message.
                    BaseRequest.this.getCallBack().onRequestError(BaseRequest.this.getApiType(),
                            BaseRequest.Companion.getNETWORK_ISSUE(), t.getMessage());
                }
            }
        });
    }

    public final void sendRxRequest(Observable<T> observable, String error) {
        Intrinsics.checkParameterIsNotNull(observable, "observable");
        Intrinsics.checkParameterIsNotNull(error, "error");
        // The work runs on the io scheduler and every callback below runs on the Android main
        // thread, so callBack's methods are called from the main thread.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public final void onSubscribe(Disposable disposable) {
                Intrinsics.checkParameterIsNotNull(disposable, "d");
                // Registering each subscription lets unSubscribe dispose of it before or during
                // delivery.
                BaseRequest.this.compositeDisposable.add(disposable);
            }

            @Override
            public final void onNext(T value) {
                // Each emitted item is reported as its own success, so an observable that emits
                // several items sends several messages.
                if (BaseRequest.this.isViewAdded) {
                    BaseRequest.this.getCallBack().onRequestSuccess(BaseRequest.this.getApiType(), value);
                }
            }

            @Override
            public final void onError(Throwable e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                if (BaseRequest.this.isViewAdded) {
                    Throwable cause = e.getCause();
                    // A timeout, or a network or timeout exception wrapped once, maps to
                    // NETWORK_ISSUE; anything else maps to RESULT_FAILED (-1).
                    if (cause instanceof NetworkErrorException || cause instanceof SocketTimeoutException
                            || e instanceof SocketTimeoutException) {
                        BaseRequest.this.getCallBack().onRequestError(BaseRequest.this.getApiType(),
                                BaseRequest.Companion.getNETWORK_ISSUE(), e.getMessage());
                        return;
                    }
                    BaseRequest.this.getCallBack().onRequestError(BaseRequest.this.getApiType(),
                            BaseRequest.Companion.getRESULT_FAILED(), e.getMessage());
                }
            }

            // Completion sends nothing, so an observable that completes without emitting produces
            // no callback at all.
            @Override
            public final void onComplete() {
            }
        });
    }

    public final void unSubscribe() {
        // clear disposes of every held subscription but leaves the container usable, so later
        // sendRxRequest calls still register theirs.
        this.compositeDisposable.clear();
    }

    public void addView() {
        this.isViewAdded = true;
    }

    public void removeView() {
        this.isViewAdded = false;
    }
}

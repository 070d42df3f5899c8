package lib.fenbetec.fieldservice.network

import android.accounts.NetworkErrorException
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class  RemoteRequest<RequestType> {
    private val compositeDisposable:CompositeDisposable  = CompositeDisposable()

    init {
        // Sending starts on the main thread's next turn, after the subclass initializers have run,
        // so createCall may use properties of the subclass's constructor. createCall is invoked
        // again inside the chosen send method.
        AndroidSchedulers.mainThread().scheduleDirect { if (createCall() is Observable<*>) sendRxRequest() else sendRequest() }
    }

    protected abstract fun createCall():Any?

    protected abstract fun requestCallBack():RemoteCallBack<RequestType>

    private fun sendRxRequest(){
        unSubscribe()

        (createCall() as Observable<BaseResponse<RequestType>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<RequestType>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(t: BaseResponse<RequestType>) {
                    // This path reports the body's status as the error code.
                    if (t.isSuccess) {
                        requestCallBack().onRequestSuccess(t.data)
                    } else {
                        requestCallBack().onRequestError(t.status, t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors without a message report DEFAULT_ERROR. A timeout decides the code
                    // itself; for any other error its cause decides.
                    (e.message ?: DEFAULT_ERROR).let {
                        when (e as? SocketTimeoutException ?: e.cause) {
                            is NetworkErrorException -> {
                                requestCallBack().onRequestError(NETWORK_ISSUE, it)
                            }

                            is SocketTimeoutException -> {
                                requestCallBack().onRequestError(NETWORK_ISSUE, it)
                            }

                            else -> requestCallBack().onRequestError(SERVER_ERROR, it)
                        }
                    }
                }
            })
    }

    private fun sendRequest() {
        (createCall() as Call<BaseResponse<RequestType>>)
            .enqueue(object : Callback<BaseResponse<RequestType>>{
                override fun onFailure(call: Call<BaseResponse<RequestType>>, t: Throwable) {
                    // Every transport failure maps to NETWORK_ISSUE. A failure without a message
                    // reports DEFAULT_ERROR.
                    requestCallBack().onRequestError(NETWORK_ISSUE, t.message ?: DEFAULT_ERROR)
                }

                override fun onResponse(call: Call<BaseResponse<RequestType>>, response: Response<BaseResponse<RequestType>>) {
                    // Retrofit leaves body null for non-2xx responses; those report the HTTP code
                    // and status message.
                    response.body()?.let {
                        if (it.isSuccess) {
                            requestCallBack().onRequestSuccess(it.data)
                        } else {
                            // This path passes the HTTP code, not the body's status.
                            requestCallBack().onRequestError(response.code(), it.message)
                        }
                    } ?: requestCallBack().onRequestError(response.code(), response.message())
                }
            })
    }

    private fun unSubscribe(){
        if (compositeDisposable.size() > 0){
            compositeDisposable.clear()
        }
    }

    companion object {
        var NETWORK_ISSUE = 1
            private set
        var SERVER_ERROR = 2
            private set
        private const val DEFAULT_ERROR = "Terjadi Kesalahan, Ulangi Beberapa Saat Lagi"
    }
}

package lib.fenbetec.fieldservice.network;

/**
 * The first argument is the request's apiType. On error, i2 is the HTTP code or a BaseRequest
 * status such as NETWORK_ISSUE.
 */
public interface RequestCallBack<T> {
    void onRequestError(int i, int i2, String str);

    void onRequestSuccess(int i, T t);
}

package lib.fenbetec.fieldservice.network;

/**
 * The first argument is the request's apiType. On error, code is the HTTP code or a BaseRequest
 * status such as NETWORK_ISSUE.
 */
public interface RequestCallBack<T> {
    void onRequestError(int apiType, int code, String message);

    void onRequestSuccess(int apiType, T data);
}

/*
 * Outcome callback without an apiType: an error code and message, or the result.
 */
package lib.fenbetec.fieldservice.network;

public interface RemoteCallBack<ResultType> {
    void onRequestError(int code, String message);

    void onRequestSuccess(ResultType resultType);
}

/*
 * Converts request outcomes into Messages sent to this Handler: arg1 holds RESULT_SUCCESS or the
 * error status, arg2 the apiType, and obj the data or a Throwable carrying the error text; each
 * method returns the result of sendMessage.
 */
package lib.fenbetec.fieldservice.network;

import android.os.Handler;
import android.os.Message;

public class HandlerResponse<T> extends Handler {
    public final boolean onRequestSuccess(int apiType, T data) {
        Message obtain = Message.obtain();
        obtain.arg1 = BaseRequest.Companion.getRESULT_SUCCESS();
        obtain.arg2 = apiType;
        obtain.obj = data;
        return sendMessage(obtain);
    }

    public final boolean onRequestError(int apiType, int status, String message) {
        Message obtain = Message.obtain();
        obtain.arg1 = status;
        obtain.arg2 = apiType;
        obtain.obj = new Throwable(message);
        return sendMessage(obtain);
    }
}

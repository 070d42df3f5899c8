package lib.fenbetec.fieldservice.network;

import android.os.Handler;
import android.os.Message;

/**
 * Posts results as Messages: arg1 holds RESULT_SUCCESS or the error status, arg2 the apiType, and
 * obj the data or a Throwable.
 */
public class HandlerResponse<T> extends Handler {
    public final boolean onRequestSuccess(int i, T t) {
        Message obtain = Message.obtain();
        obtain.arg1 = BaseRequest.Companion.getRESULT_SUCCESS();
        obtain.arg2 = i;
        obtain.obj = t;
        return sendMessage(obtain);
    }

    public final boolean onRequestError(int i, int i2, String str) {
        Message obtain = Message.obtain();
        obtain.arg1 = i2;
        obtain.arg2 = i;
        // The error text is wrapped in a Throwable, so handlers read it through getMessage(). It
        // may be null.
        obtain.obj = new Throwable(str);
        return sendMessage(obtain);
    }
}

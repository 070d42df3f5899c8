package id.co.fenbetec.pengaduansubsidi;

import android.app.Application;

import com.orhanobut.hawk.Hawk;

/**
 * Starts Hawk, which keeps the session (token, user, draft complaint).
 */
public class PengaduanApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
    }
}

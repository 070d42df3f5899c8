/*
 * Stores the session token, the signed-in user and a pending PengaduanRequestModel in Hawk
 * key-value storage under three fixed keys. Each value can be saved, read or cleared on its own,
 * or everything can be wiped at once.
 */
package id.co.fenbetec.pengaduansubsidi.data.session;

import com.orhanobut.hawk.Hawk;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

import kotlin.jvm.internal.Intrinsics;

public final class SessionPrefs implements SessionStorage {
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * These keys are set in the static block below and used by every read, write and delete.
     * Renaming one orphans data saved under the old key.
     */
    private static String tokenKey;

    private static String userKey;

    private static String pengaduanRequestKey;

    public static final SessionPrefs.Companion Companion = new SessionPrefs.Companion();

    static {
        tokenKey = "pref_token";
        userKey = "pref_user";
        pengaduanRequestKey = "pref_pengaduan_request";
    }

    @Override
    public final void clear() {
        // Wipes every Hawk entry, not only these three keys.
        Hawk.deleteAll();
    }

    @Override
    public final PengaduanRequestModel getPengaduanRequest() {
        // Returns null when no request is saved or after clearPengaduanRequest.
        return Hawk.get(pengaduanRequestKey, null);
    }

    @Override
    public final String getToken() {
        return Hawk.get(tokenKey, null);
    }

    @Override
    public final UserDto getUser() {
        // Falls back to a new, unsaved UserDto, so the result is non-null even before saveUser.
        return Hawk.get(userKey, new UserDto());
    }

    @Override
    public final void savePengaduanRequest(PengaduanRequestModel pengaduanRequestModel) {
        // Throws on null before writing, so a null value is never stored.
        Intrinsics.checkParameterIsNotNull(pengaduanRequestModel, "pengaduan");
        Hawk.put(pengaduanRequestKey, pengaduanRequestModel);
    }

    @Override
    public final void saveToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Hawk.put(tokenKey, token);
    }

    @Override
    public final void saveUser(UserDto userDto) {
        Intrinsics.checkParameterIsNotNull(userDto, "user");
        Hawk.put(userKey, userDto);
    }

    @Override
    public final void clearPengaduanRequest() {
        Hawk.delete(pengaduanRequestKey);
    }
}

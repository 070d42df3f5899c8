package id.co.fenbetec.pengaduansubsidi.data.session;

import com.a.a.g;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

import kotlin.c.b.c;

/**
 * Each stored item has its own key: the token, the user and the pengaduan request.
 */
public final class SessionPrefs implements SessionStorage {
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * These keys are set once in the static block. The save, get and clear calls for one item must
     * all use the same key.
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
        g.a();
    }

    @Override
    public final PengaduanRequestModel getPengaduanRequest() {
        return g.b(pengaduanRequestKey, null);
    }

    @Override
    public final String getToken() {
        return g.b(tokenKey, null);
    }

    @Override
    public final UserDto getUser() {
        // Unlike the other getters, this passes an all-null UserDto as the second argument instead
        // of null.
        return g.b(userKey, new UserDto(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16777215, null));
    }

    @Override
    public final void savePengaduanRequest(PengaduanRequestModel pengaduanRequestModel) {
        c.b(pengaduanRequestModel, "pengaduan");
        g.a(pengaduanRequestKey, pengaduanRequestModel);
    }

    @Override
    public final void saveToken(String token) {
        c.b(token, "token");
        g.a(tokenKey, token);
    }

    @Override
    public final void saveUser(UserDto userDto) {
        c.b(userDto, "user");
        g.a(userKey, userDto);
    }

    @Override
    public final void clearPengaduanRequest() {
        // Only the request key is passed here, whereas clear() passes no key.
        g.a(pengaduanRequestKey);
    }
}

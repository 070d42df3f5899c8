/*
 * Contract for storing and clearing the session token, the user and a pending
 * PengaduanRequestModel. SessionPrefs implements it over Hawk.
 */
package id.co.fenbetec.pengaduansubsidi.data.session;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

public interface SessionStorage {

    void clear();
    PengaduanRequestModel getPengaduanRequest();
    String getToken();
    UserDto getUser();
    void savePengaduanRequest(PengaduanRequestModel pengaduanRequestModel);
    void saveToken(String token);
    void saveUser(UserDto user);

    /**
     * Removes only the pending request and keeps the token and user.
     */
    void clearPengaduanRequest();
}

/*
 * Combines the session-storage and API-service contracts into one type for repositories to
 * implement.
 */
package id.co.fenbetec.pengaduansubsidi.data;

import id.co.fenbetec.pengaduansubsidi.data.api.PengaduanApiService;
import id.co.fenbetec.pengaduansubsidi.data.session.SessionStorage;

public interface AppRepository extends SessionStorage, PengaduanApiService {

}

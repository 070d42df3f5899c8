/*
 * One call sends a registration request; the reply comes back through RegisterView.
 */
package id.co.fenbetec.pengaduansubsidi.ui.register;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface RegisterPresenter extends Presenter<RegisterView> {
    void register(String email, String fullName, String nik, String password, String username, String noKk);
}

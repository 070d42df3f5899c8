package id.co.fenbetec.pengaduansubsidi.ui.register;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface RegisterView extends BaseView {
    /**
     * Called after the account is made, with the server's message for the login screen.
     */
    void navigateToLogin(String message);
}

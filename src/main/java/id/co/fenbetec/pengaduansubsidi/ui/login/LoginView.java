/*
 * View contract adding the move to home after a successful login.
 */
package id.co.fenbetec.pengaduansubsidi.ui.login;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface LoginView extends BaseView {
    void navigateToHome();
}

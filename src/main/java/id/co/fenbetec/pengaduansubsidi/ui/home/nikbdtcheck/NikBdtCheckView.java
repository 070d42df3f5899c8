package id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

/**
 * showMessage2 receives the server message on a 200 response.
 */
public interface NikBdtCheckView extends BaseView {
    void showMessage2(String msg);
}

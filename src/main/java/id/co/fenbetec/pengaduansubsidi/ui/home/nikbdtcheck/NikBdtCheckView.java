package id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

/**
 * showCheckResult receives the server message on a 200 response.
 */
public interface NikBdtCheckView extends BaseView {
    void showCheckResult(String msg);
}

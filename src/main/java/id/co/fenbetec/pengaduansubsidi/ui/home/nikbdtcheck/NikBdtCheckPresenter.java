/*
 * Presenter contract whose checkNik sends one NIK for checking.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface NikBdtCheckPresenter  extends Presenter<NikBdtCheckView> {
    void checkNik(String nik);

}

/*
 * Presenter contract whose checkSession picks the splash's next screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.launcher;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface LauncherPresenter extends Presenter<LauncherView> {
    void checkSession();
}

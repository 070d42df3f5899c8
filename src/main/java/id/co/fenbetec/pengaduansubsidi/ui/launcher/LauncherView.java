/*
 * Callbacks the launcher presenter uses after checking the stored session.
 */
package id.co.fenbetec.pengaduansubsidi.ui.launcher;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface LauncherView extends BaseView {
    void navigateToHome();
    void navigateToLogin();
}

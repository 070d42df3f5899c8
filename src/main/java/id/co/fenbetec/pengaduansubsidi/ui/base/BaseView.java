/*
 * Screen operations that presenters call for loading, messages, info dialogs and unauthorized
 * dialogs.
 */
package id.co.fenbetec.pengaduansubsidi.ui.base;

public interface BaseView {
    void hideLoading();

    void showInfoDialog(String str);

    void showLoading();

    void showMessage(String str);

    void showUnauthorizedDialog();

    void showUnexpectedError();
}

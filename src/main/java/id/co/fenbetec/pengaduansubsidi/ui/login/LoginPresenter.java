/*
 * Presenter contract whose login takes the entered username and password.
 */
package id.co.fenbetec.pengaduansubsidi.ui.login;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

import org.jetbrains.annotations.NotNull;

public interface LoginPresenter extends Presenter<LoginView> {

    void login(@NotNull String username, @NotNull String password);
}

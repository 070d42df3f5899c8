/*
 * Contract for the home screen presenter: loading the user, loading news and logging out.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

public interface HomePresenter extends Presenter<HomeView> {

    void loadUser();

    void loadNews();

    void logout();

}

/*
 * Routes to login or home depending on whether a session token is stored.
 */
package id.co.fenbetec.pengaduansubsidi.ui.launcher;

import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

public final class LauncherPresenterImpl extends BaseImpl<LauncherView> implements LauncherPresenter {

    @Override
    public void checkSession() {
        String token = dataManager.getToken();

        // A null token and an empty one both count as signed out.
        if(token == null || token.isEmpty()){
            getView().navigateToLogin();
        }else{
            getView().navigateToHome();
        }
    }
}

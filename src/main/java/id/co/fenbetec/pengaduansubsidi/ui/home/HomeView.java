/*
 * View callbacks the home presenter drives for loading state, the user, the news list, session
 * expiry and logout.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    /**
     * Toggle used by loadNews, alongside the no-argument showLoading that logout calls.
     */
    void showLoading(boolean show);

    void navigateToLogin();

    void showUser(final UserDto user);

    void showNews(final List<NewsResponseDto> news);

    void onLogoutSuccess();
}

/*
 * Builds the home screen from a news RecyclerView fed by NewsAdapter, menu entries that each open
 * one screen, and a logout button. onCreate wires every listener first. Only then does it create
 * HomePresenterImpl, attach this view, give it a StringResolver and ask it for the user and the
 * news. The presenter answers through showUser, showNews and showLoading. Logout goes through the
 * presenter, which calls back onLogoutSuccess to open login and close this screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.form.StringResolver;
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity;
import id.co.fenbetec.pengaduansubsidi.ui.completeprofile.CompleteProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.about.AboutUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.changepassword.ChangePasswordActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.contactus.ContactUsActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.editprofile.EditProfileActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.informasi.InformasiPengaduanActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.nikbdtcheck.NikBdtCheckActivity;
import id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.PengaduanSubsidiActivity;
import id.co.fenbetec.pengaduansubsidi.ui.login.LoginActivity;

/**
 * The signed-in user, the news list and an entry to each screen of the app.
 */
public final class HomeActivity extends BaseActivity implements HomeView {

    private HomePresenter presenter;
    private NewsAdapter newsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ActivityUtilsKt.applyLightStatusBar(this);

        // The adapter and its click listener are in place before the presenter is created, so news
        // that arrives finds a ready list.
        newsAdapter = new NewsAdapter(this);
        // The read button of a news row opens that item; a tap elsewhere on the row reports the
        // row's view id instead of the adapter's type and opens nothing.
        newsAdapter.setItemClickListener((position, item, viewType) -> {
            if (viewType == NewsAdapter.getItemType()) {
                // Passing the item as the "data" extra requires NewsResponseDto to be Serializable
                // or Parcelable for this putExtra call to compile.
                startActivity(new Intent(this, NewsDetailActivity.class).putExtra("data", (NewsResponseDto) item));
            }
        });
        RecyclerView newsList = findViewById(R.id.rv_news);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        newsList.setAdapter(newsAdapter);

        openOnClick(R.id.menu_pengaduan_subsidi, PengaduanSubsidiActivity.class);
        openOnClick(R.id.menu_nik_bdt_check, NikBdtCheckActivity.class);
        openOnClick(R.id.menu_informasi_pengaduan, InformasiPengaduanActivity.class);
        openOnClick(R.id.menu_change_password, ChangePasswordActivity.class);
        openOnClick(R.id.menu_profile, CompleteProfileActivity.class);
        openOnClick(R.id.menu_about_us, AboutUsActivity.class);
        openOnClick(R.id.menu_contact_us, ContactUsActivity.class);
        openOnClick(R.id.menu_edit_profile, EditProfileActivity.class);
        // The lambda reads presenter when the button is clicked, not now, so it can be set before
        // the presenter is assigned below.
        findViewById(R.id.btn_logout).setOnClickListener(view -> presenter.logout());

        presenter = new HomePresenterImpl();
        presenter.attachView(this);
        presenter.setStringUtils(new StringResolver(this));
        presenter.loadUser();
        presenter.loadNews();
    }

    /**
     * Each entry starts its screen with no extras and leaves home open beneath it, so back returns
     * here.
     */
    private void openOnClick(int viewId, Class<?> screen) {
        findViewById(viewId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    @Override
    public void showLoading(boolean show) {
        // This overload toggles only the news progress bar; GONE rather than INVISIBLE lets the
        // list take its space.
        findViewById(R.id.progress_news).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes home from the back stack, so pressing back on login does not return to a
        // signed-out home.
        finish();
    }

    @Override
    public void showUser(UserDto user) {
        ((TextView) findViewById(R.id.txt_name)).setText(user.getFullName());
        ((TextView) findViewById(R.id.txt_email)).setText(user.getEmail());
    }

    @Override
    public void showNews(List<NewsResponseDto> news) {
        newsAdapter.addAll(news);
    }

    @Override
    public void onLogoutSuccess() {
        // The logout request showed the progress dialog; it goes before this screen does.
        hideLoading();
        navigateToLogin();
    }
}

/*
 * Lets the profile presenter fill and update the form: the stored user, one list per region level,
 * an empty state, the photo path and the outcome of a sent update.
 */
package id.co.fenbetec.pengaduansubsidi.ui.completeprofile;

import java.util.List;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

/**
 * The profile form. showPhotoPath receives the photo path to send and sends the form with it.
 */
public interface ProfileView extends BaseView {
    void showUserProfile(UserDto userDto);

    void showProvinsiList(List<ProvinsiResponseDto> list);

    void showKabupatenList(List<KabupatenResponseDto> list);

    void showKecamatanList(List<KecamatanResponseDto> list);

    void showKelurahanList(List<KelurahanResponseDto> list);

    void showEmptyState();

    /**
     * Receives null when no new photo was picked and the stored user has no photo either.
     */
    void showPhotoPath(String pathFoto);

    /**
     * CompleteProfilePresenterImpl calls this only after the server answers the update with status
     * 200 and the new user has been saved.
     */
    void showSubmitSuccess();
}

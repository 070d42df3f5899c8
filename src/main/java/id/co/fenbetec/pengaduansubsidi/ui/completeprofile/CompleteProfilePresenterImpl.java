/*
 * Drives the profile form. It shows the stored user, loads the four region levels into fields that
 * the show*List calls pass to the view, uploads a new photo and sends the filled form.
 * loadInitialData fetches provinces and, for each region code stored on the user, the list of the
 * next level down. Each loadX first clears its own level and every level below it. Every request
 * runs on the io scheduler and answers on main, showing loading on subscribe and hiding it on any
 * reply. Sending has two steps: uploadPhoto gives the view a path, the view sends the form with
 * it, and a 200 reply replaces and saves the user.
 */
package id.co.fenbetec.pengaduansubsidi.ui.completeprofile;

import java.io.File;
import java.util.List;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.FileUploadRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KabupatenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KecamatanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KelurahanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.UpdateUserRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class CompleteProfilePresenterImpl extends BaseImpl<ProfileView> implements CompleteProfilePresenter {
    /**
     * Each list is null until its level's request returns status 200, and it becomes null again
     * whenever a level above it is reloaded.
     */
    private List<ProvinsiResponseDto> provinsiList;
    private List<KabupatenResponseDto> kabupatenList;
    private List<KecamatanResponseDto> kecamatanList;
    private List<KelurahanResponseDto> kelurahanList;
    private String kelurahanId;

    @Override
    public void loadInitialData() {
        // user comes from BaseImpl and must be non-null here, because its getters are called
        // without a check.
        getView().showUserProfile(user);
        // Provinces load on every call, whatever regions are stored on the user.
        load(dataManager.getProvinsi(), list -> provinsiList = list);
        // The stored regions preload the lists below them, so a lower level can be picked again
        // without picking its parents first.
        if (user.getKdProvinsi() != null) {
            // Example: a user with kdProvinsi "31", kdKabupaten "3171" and a null kdKecamatan gets
            // the regency and district lists loaded. The village list stays null, so
            // showKelurahanList does nothing until a district is picked.
            loadKabupaten(user.getKdProvinsi());
        }
        if (user.getKdKabupaten() != null) {
            loadKecamatan(user.getKdKabupaten());
        }
        if (user.getKdKecamatan() != null) {
            loadKelurahan(user.getKdKecamatan());
        }
    }

    /**
     * The stored photo is shown with the profile; its path goes to the view only from uploadPhoto,
     * when the form is sent.
     */
    @Override
    public void showPhotoPath() {
    }

    /**
     * Before the provinces arrive, or after a non-200 reply or an error, the list is null and the
     * view gets no call.
     */
    @Override
    public void showProvinsiList() {
        if (provinsiList != null) {
            getView().showProvinsiList(provinsiList);
        }
    }

    @Override
    public void showKabupatenList() {
        // This is also null after loadKabupaten clears it for a new province and before that
        // request's reply arrives, so the old province's list is not shown in the meantime.
        if (kabupatenList != null) {
            getView().showKabupatenList(kabupatenList);
        }
    }

    @Override
    public void showKecamatanList() {
        if (kecamatanList != null) {
            getView().showKecamatanList(kecamatanList);
        }
    }

    @Override
    public void showKelurahanList() {
        if (kelurahanList != null) {
            getView().showKelurahanList(kelurahanList);
        }
    }

    /**
     * A new parent clears the lists below it until they are loaded again.
     */
    @Override
    public void loadKabupaten(String provinsiId) {
        kabupatenList = null;
        kecamatanList = null;
        kelurahanList = null;
        // On a non-200 reply or an error, kabupatenList stays null until loadKabupaten is called
        // again.
        load(dataManager.getKabupaten(new KabupatenRequestDto(provinsiId)), list -> kabupatenList = list);
    }

    @Override
    public void loadKecamatan(String kabupatenId) {
        kecamatanList = null;
        kelurahanList = null;
        load(dataManager.getKecamatan(new KecamatanRequestDto(kabupatenId)), list -> kecamatanList = list);
    }

    @Override
    public void loadKelurahan(String kecamatanId) {
        kelurahanList = null;
        load(dataManager.getKelurahan(new KelurahanRequestDto(kecamatanId)), list -> kelurahanList = list);
    }

    @Override
    public void setKelurahanId(String kelurahanId) {
        this.kelurahanId = kelurahanId;
    }

    @Override
    public void showEmptyState() {
        getView().showEmptyState();
    }

    /**
     * Without a new photo the stored path is sent again (null when there is none, which the server
     * keeps); with one, the uploaded file's URI is.
     */
    @Override
    public void uploadPhoto(File photoFile) {
        if (photoFile == null) {
            getView().showPhotoPath(user.getPathFoto());
            return;
        }
        FileUploadRequestDto request = new FileUploadRequestDto(photoFile);
        // The session token comes from BaseImpl and is set after construction, because the data
        // class takes only the file.
        request.setToken(token);
        disposables.add(dataManager.uploadFile(request)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    // Any reply goes to the view with its fileDownloadUri. Only a thrown error,
                    // which goes to handleError, keeps the view from getting a path and sending
                    // the form.
                    getView().showPhotoPath(response.getFileDownloadUri());
                }, this::handleError));
    }

    @Override
    public void submitProfile(String alamat, String email, String fullName, String jenisKelamin, String kdKab,
                              String kdKec, String kdKel, String kdProv, String kip, String kis, String kk,
                              String kks, String nik, String noTelp, String pathFoto, String pkh,
                              String tempatLahir, String tglLahir, String userName) {
        // All nineteen values are Strings, so two swapped arguments still compile and put values
        // into the wrong fields.
        UpdateUserRequestDto request = new UpdateUserRequestDto(alamat, email, fullName, jenisKelamin, kdKab,
                kdKec, kdKel, kdProv, kip, kis, kk, kks, nik, noTelp, pathFoto, pkh, tempatLahir, tglLahir,
                userName);
        request.setToken(token);
        disposables.add(dataManager.updateUser(request)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    // A non-200 status leaves the old user both in memory and in storage, and
                    // shows the server's message.
                    if (response.getStatus() != 200) {
                        getView().showMessage(response.getMessage());
                        return;
                    }
                    // The server's copy replaces user in memory and is saved before success is
                    // shown, so the stored session matches the updated profile.
                    user = response.getData();
                    dataManager.saveUser(user);
                    getView().showSubmitSuccess();
                }, this::handleError));
    }

    @Override
    public String getUserIdentity() {
        // Reads the in-memory user, which a successful submitProfile replaces, so this returns the
        // latest user name the server sent back.
        return user.getUserName();
    }

    /**
     * Runs a region request and hands its list to onLoaded when the status is 200; other statuses
     * show the server's message.
     */
    private <T> void load(Single<BaseResponse<List<T>>> request, Consumer<List<T>> onLoaded) {
        // Shared by all four region levels. The Disposable joins disposables along with the other
        // requests, and onLoaded runs on the main scheduler, so the list fields are written there.
        disposables.add(request
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(response -> {
                    getView().hideLoading();
                    if (response.getStatus() != 200) {
                        getView().showMessage(response.getMessage());
                        return;
                    }
                    // An empty list is stored and later shown as an empty list; unlike null, it is
                    // not skipped.
                    onLoaded.accept(response.getData());
                }, this::handleError));
    }
}

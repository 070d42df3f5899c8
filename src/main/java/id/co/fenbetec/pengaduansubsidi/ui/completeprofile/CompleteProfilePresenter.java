package id.co.fenbetec.pengaduansubsidi.ui.completeprofile;

import java.io.File;

import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

/**
 * Region lists load level by level from the picked id; the show*List calls show the last loaded
 * list of that level. uploadPhoto hands the view the path to send, and submitProfile sends the
 * form with the arguments of UpdateUserRequestDto, in its order.
 */
public interface CompleteProfilePresenter extends Presenter<ProfileView> {
    void loadInitialData();

    void showPhotoPath();

    void showProvinsiList();

    void showKabupatenList();

    void showKecamatanList();

    void showKelurahanList();

    void loadKabupaten(String provinsiId);

    void loadKecamatan(String kabupatenId);

    void loadKelurahan(String kecamatanId);

    void setKelurahanId(String kelurahanId);

    void showEmptyState();

    void uploadPhoto(File photoFile);

    void submitProfile(String alamat, String email, String fullName, String jenisKelamin, String kdKab,
                       String kdKec, String kdKel, String kdProv, String kip, String kis, String kk,
                       String kks, String nik, String noTelp, String pathFoto, String pkh,
                       String tempatLahir, String tglLahir, String userName);

    String getUserIdentity();
}

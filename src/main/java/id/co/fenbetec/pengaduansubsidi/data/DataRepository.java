/*
 * Implements AppRepository by sending each call to one of two collaborators held for the life of
 * the instance. One is a SessionPrefs local store for the token, the user profile and a saved
 * pengaduan request. The other is a PengaduanApiImpl remote service for every call that returns an
 * RxJava Single. Each method is a one-line delegation. The only logic added is a Kotlin null check
 * on any parameter, which throws before the delegate is reached. Nothing else is shared, so each
 * new repository builds its own pair of delegates.
 */
package id.co.fenbetec.pengaduansubsidi.data;

import id.co.fenbetec.pengaduansubsidi.data.api.PengaduanApiImpl;
import id.co.fenbetec.pengaduansubsidi.data.api.PengaduanApiService;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.CekNikBdtRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.CekSubsidiRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ChangePasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.FileUploadRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ForgotPasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.InformasiPengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KabupatenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KecamatanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KelurahanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.LoginRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.PengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.RegisterRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.ResetPasswordRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.TokenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.UpdateUserRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.VerifyOtpRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.FileUploadResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.RiwayatPengaduanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;
import id.co.fenbetec.pengaduansubsidi.data.session.SessionPrefs;
import id.co.fenbetec.pengaduansubsidi.data.session.SessionStorage;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class DataRepository implements AppRepository {

  /**
   * Local side. Token, user, saved pengaduan request and clearing go here. It is created with the
   * repository rather than passed in.
   */
  private final SessionStorage localStore = new SessionPrefs();
  /**
   * Remote side. Every Single it returns is handed back unchanged, with no scheduler or error
   * handling added, so callers must pick threads themselves.
   */
  private final PengaduanApiService remoteApi = new PengaduanApiImpl();

  @Override
  public void saveToken(String token) {
    // Throws before storing if token is null, so the local store never receives a null token.
    Intrinsics.checkParameterIsNotNull(token, "token");
    this.localStore.saveToken(token);
  }

  @Override
  public String getToken() {
    // Reads local storage only, with no network call. The value is whatever the last saveToken or
    // clear left there.
    return this.localStore.getToken();
  }

  @Override
  public void saveUser(UserDto user) {
    Intrinsics.checkParameterIsNotNull(user, "user");
    this.localStore.saveUser(user);
  }

  @Override
  public UserDto getUser() {
    // This parameterless overload reads the locally saved user. getUser(TokenRequestDto) below
    // asks the server instead and does not save what it gets.
    return this.localStore.getUser();
  }

  @Override
  public void clear() {
    // The local store decides what is wiped. clearPengaduanRequest is a separate call for the
    // saved pengaduan request.
    this.localStore.clear();
  }

  @Override
  public void clearPengaduanRequest() {
    this.localStore.clearPengaduanRequest();
  }

  @Override
  public Single<BaseResponse<String>> login(LoginRequestDto request) {
    // Follows the pattern of every request-taking remote method here: a null check, then a direct
    // pass-through.
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.login(request);
  }

  @Override
  public Single<BaseResponse<String>> register(RegisterRequestDto requestDto) {
    Intrinsics.checkParameterIsNotNull(requestDto, "requestDto");
    return this.remoteApi.register(requestDto);
  }

  @Override
  public Single<BaseResponse<UserDto>> getUser(TokenRequestDto requestDto) {
    Intrinsics.checkParameterIsNotNull(requestDto, "requestDto");
    // Server fetch of the user. To keep the result on the device, the caller must pass it to
    // saveUser.
    return this.remoteApi.getUser(requestDto);
  }

  @Override
  public Single<BaseResponse<String>> logout(TokenRequestDto requestDto) {
    Intrinsics.checkParameterIsNotNull(requestDto, "requestDto");
    // Makes the remote call only. The local token and user are not touched here; clearing them
    // takes a separate clear() call.
    return this.remoteApi.logout(requestDto);
  }

  @Override
  public Single<BaseResponse<List<ProvinsiResponseDto>>> getProvinsi() {
    // Takes no parameters, so there is no null check. Nothing is cached here, so each call asks
    // the remote service again.
    return this.remoteApi.getProvinsi();
  }

  @Override
  public Single<BaseResponse<List<KabupatenResponseDto>>> getKabupaten(KabupatenRequestDto
      kabupatenRequestDto) {
    Intrinsics.checkParameterIsNotNull(kabupatenRequestDto, "kabupatenRequestDto");
    // Each region level takes its own request DTO. This class adds no link between the kabupaten,
    // kecamatan and kelurahan lookups.
    return this.remoteApi.getKabupaten(kabupatenRequestDto);
  }

  @Override
  public Single<BaseResponse<List<KecamatanResponseDto>>> getKecamatan(KecamatanRequestDto
      kecamatanRequestDto) {
    Intrinsics.checkParameterIsNotNull(kecamatanRequestDto, "kecamatanRequestDto");
    return this.remoteApi.getKecamatan(kecamatanRequestDto);
  }

  @Override
  public Single<BaseResponse<List<KelurahanResponseDto>>> getKelurahan(KelurahanRequestDto
      kelurahanRequestDto) {
    Intrinsics.checkParameterIsNotNull(kelurahanRequestDto, "kelurahanRequestDto");
    return this.remoteApi.getKelurahan(kelurahanRequestDto);
  }

  @Override
  public Single<BaseResponse<List<IjazahResponseDto>>> getIjazah() {
    // A reference-list lookup like getProvinsi: no parameters, no caching, and the Single is
    // returned as is.
    return this.remoteApi.getIjazah();
  }

  @Override
  public Single<BaseResponse<List<StatusBekerjaResponseDto>>> getStatusBekerja() {
    return this.remoteApi.getStatusBekerja();
  }

  @Override
  public Single<BaseResponse<List<KedudukanResponseDto>>> getKedudukan() {
    return this.remoteApi.getKedudukan();
  }

  @Override
  public Single<BaseResponse<String>> submitPengaduan(PengaduanRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    // Sends the request straight to the remote service. The draft kept by savePengaduanRequest is
    // neither read nor cleared here.
    return this.remoteApi.submitPengaduan(request);
  }

  @Override
  public Single<BaseResponse<UserDto>> updateUser(UpdateUserRequestDto updateUserRequestDto) {
    Intrinsics.checkParameterIsNotNull(updateUserRequestDto, "updateUserRequestDto");
    // The updated UserDto comes back in the response, but this method does not write it to local
    // storage.
    return this.remoteApi.updateUser(updateUserRequestDto);
  }

  @Override
  public Single<BaseResponse<String>> checkNikBdt(CekNikBdtRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.checkNikBdt(request);
  }

  @Override
  public Single<BaseResponse<InformasiPengaduanResponseDto>> getInformasiPengaduan(InformasiPengaduanRequestDto
      request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.getInformasiPengaduan(request);
  }

  @Override
  public Single<BaseResponse<List<RiwayatPengaduanResponseDto>>> getRiwayatPengaduan
      (TokenRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.getRiwayatPengaduan(request);
  }

  @Override
  public Single<BaseResponse<String>> checkSubsidi(CekSubsidiRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.checkSubsidi(request);
  }

  @Override
  public Single<BaseResponse<String>> changePassword(ChangePasswordRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.changePassword(request);
  }

  @Override
  public Single<BaseResponse<String>> forgotPassword(ForgotPasswordRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.forgotPassword(request);
  }

  @Override
  public Single<BaseResponse<String>> verifyOtp(VerifyOtpRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.verifyOtp(request);
  }

  @Override
  public Single<BaseResponse<String>> resetPassword(ResetPasswordRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    return this.remoteApi.resetPassword(request);
  }

  @Override
  public Single<BaseResponse<String>> verifyToken(TokenRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    // Goes only to the server. The token held in local storage is neither read nor replaced here.
    return this.remoteApi.verifyToken(request);
  }

  @Override
  public Single<FileUploadResponseDto> uploadFile(FileUploadRequestDto request) {
    Intrinsics.checkParameterIsNotNull(request, "request");
    // Unlike the other remote calls, the result is not wrapped in BaseResponse, so callers read
    // the upload response type directly.
    return this.remoteApi.uploadFile(request);
  }

  @Override
  public Single<BaseResponse<List<NewsResponseDto>>> getNews() {
    return this.remoteApi.getNews();
  }

  @Override
  public void savePengaduanRequest(PengaduanRequestModel pengaduan) {
    Intrinsics.checkParameterIsNotNull(pengaduan, "pengaduan");
    // Keeps the pengaduan request locally. It is read back with getPengaduanRequest and removed
    // with clearPengaduanRequest, and nothing is sent to the server.
    this.localStore.savePengaduanRequest(pengaduan);
  }

  @Override
  public PengaduanRequestModel getPengaduanRequest() {
    // Returns whatever the local store yields, including when nothing was saved. No default is
    // substituted here.
    return this.localStore.getPengaduanRequest();
  }

  @Override
  public Single<BaseResponse<List<JenisKartuDto>>> getJenisKartu() {
    // A parameterless lookup, delegated like getIjazah.
    return this.remoteApi.getJenisKartu();
  }
}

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

import io.reactivex.u;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lib.fenbetec.fieldservice.network.BaseResponse;

/**
 * Session calls (token, user, saved pengaduan request, clear) go to localStore; every API call
 * goes to remoteApi and its stream is returned unchanged. Nothing here subscribes or picks
 * threads, so callers choose schedulers themselves.
 */
public final class DataRepository implements AppRepository {

  /**
   * Each instance builds its own SessionPrefs and PengaduanApiImpl; no other storage or API
   * implementation can be passed in.
   */
  private final SessionStorage localStore = (SessionStorage) (new SessionPrefs());
  private final PengaduanApiService remoteApi = (PengaduanApiService) (new PengaduanApiImpl());

  @Override
  public void saveToken(String token) {
    Intrinsics.b(token, "token");
    this.localStore.saveToken(token);
  }

  @Override
  public String getToken() {
    return this.localStore.getToken();
  }

  /**
   * Only the local copy changes; the server is updated through updateUser.
   */
  @Override
  public void saveUser(UserDto user) {
    Intrinsics.b(user, "user");
    this.localStore.saveUser(user);
  }

  @Override
  public UserDto getUser() {
    return this.localStore.getUser();
  }

  @Override
  public void clear() {
    this.localStore.clear();
  }

  @Override
  public void clearPengaduanRequest() {
    this.localStore.clearPengaduanRequest();
  }

  @Override
  public u<BaseResponse<String>> login(LoginRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.login(request);
  }

  @Override
  public u<BaseResponse<String>> register(RegisterRequestDto requestDto) {
    Intrinsics.b(requestDto, "requestDto");
    return this.remoteApi.register(requestDto);
  }

  /**
   * Fetches the user from the server; the result is not saved locally, unlike the no-argument
   * getUser, which only reads storage.
   */
  @Override
  public u<BaseResponse<UserDto>> getUser(TokenRequestDto requestDto) {
    Intrinsics.b(requestDto, "requestDto");
    return this.remoteApi.getUser(requestDto);
  }

  /**
   * Only the remote call is made; the local token and user stay until clear is called.
   */
  @Override
  public u<BaseResponse<String>> logout(TokenRequestDto requestDto) {
    Intrinsics.b(requestDto, "requestDto");
    return this.remoteApi.logout(requestDto);
  }

  /**
   * Top of the region lookups; it takes no request, while kabupaten, kecamatan and kelurahan each
   * take one.
   */
  @Override
  public u<BaseResponse<List<ProvinsiResponseDto>>> getProvinsi() {
    return this.remoteApi.getProvinsi();
  }

  /**
   * Every lookup goes to the server on each call; nothing is cached here.
   */
  @Override
  public u<BaseResponse<List<KabupatenResponseDto>>> getKabupaten(KabupatenRequestDto
      kabupatenRequestDto) {
    Intrinsics.b(kabupatenRequestDto, "kabupatenRequestDto");
    return this.remoteApi.getKabupaten(kabupatenRequestDto);
  }

  @Override
  public u<BaseResponse<List<KecamatanResponseDto>>> getKecamatan(KecamatanRequestDto
      kecamatanRequestDto) {
    Intrinsics.b(kecamatanRequestDto, "kecamatanRequestDto");
    return this.remoteApi.getKecamatan(kecamatanRequestDto);
  }

  @Override
  public u<BaseResponse<List<KelurahanResponseDto>>> getKelurahan(KelurahanRequestDto
      kelurahanRequestDto) {
    Intrinsics.b(kelurahanRequestDto, "kelurahanRequestDto");
    return this.remoteApi.getKelurahan(kelurahanRequestDto);
  }

  @Override
  public u<BaseResponse<List<IjazahResponseDto>>> getIjazah() {
    return this.remoteApi.getIjazah();
  }

  @Override
  public u<BaseResponse<List<StatusBekerjaResponseDto>>> getStatusBekerja() {
    return this.remoteApi.getStatusBekerja();
  }

  @Override
  public u<BaseResponse<List<KedudukanResponseDto>>> getKedudukan() {
    return this.remoteApi.getKedudukan();
  }

  /**
   * Sends the DTO only; the locally saved PengaduanRequestModel stays until clearPengaduanRequest
   * is called.
   */
  @Override
  public u<BaseResponse<String>> submitPengaduan(PengaduanRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.submitPengaduan(request);
  }

  @Override
  public u<BaseResponse<UserDto>> updateUser(UpdateUserRequestDto updateUserRequestDto) {
    Intrinsics.b(updateUserRequestDto, "updateUserRequestDto");
    return this.remoteApi.updateUser(updateUserRequestDto);
  }

  @Override
  public u<BaseResponse<String>> checkNikBdt(CekNikBdtRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.checkNikBdt(request);
  }

  @Override
  public u<BaseResponse<InformasiPengaduanResponseDto>> getInformasiPengaduan(InformasiPengaduanRequestDto
      request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.getInformasiPengaduan(request);
  }

  @Override
  public u<BaseResponse<List<RiwayatPengaduanResponseDto>>> getRiwayatPengaduan
      (TokenRequestDto requet) {
    Intrinsics.b(requet, "requet");
    return this.remoteApi.getRiwayatPengaduan(requet);
  }

  @Override
  public u<BaseResponse<String>> checkSubsidi(CekSubsidiRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.checkSubsidi(request);
  }

  @Override
  public u<BaseResponse<String>> changePassword(ChangePasswordRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.changePassword(request);
  }

  @Override
  public u<BaseResponse<String>> forgotPassword(ForgotPasswordRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.forgotPassword(request);
  }

  @Override
  public u<BaseResponse<String>> verifyOtp(VerifyOtpRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.verifyOtp(request);
  }

  @Override
  public u<BaseResponse<String>> resetPassword(ResetPasswordRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.resetPassword(request);
  }

  @Override
  public u<BaseResponse<String>> verifyToken(TokenRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.verifyToken(request);
  }

  /**
   * Unlike the other calls, this response is not wrapped in BaseResponse, so callers read
   * FileUploadResponseDto directly.
   */
  @Override
  public u<FileUploadResponseDto> uploadFile(FileUploadRequestDto request) {
    Intrinsics.b(request, "request");
    return this.remoteApi.uploadFile(request);
  }

  @Override
  public u<BaseResponse<List<NewsResponseDto>>> getNews() {
    return this.remoteApi.getNews();
  }

  /**
   * Stores the model locally only; it is a different type from the PengaduanRequestDto that
   * submitPengaduan sends.
   */
  @Override
  public void savePengaduanRequest(PengaduanRequestModel pengaduan) {
    Intrinsics.b(pengaduan, "pengaduan");
    this.localStore.savePengaduanRequest(pengaduan);
  }

  @Override
  public PengaduanRequestModel getPengaduanRequest() {
    return this.localStore.getPengaduanRequest();
  }

  @Override
  public u<BaseResponse<List<JenisKartuDto>>> getJenisKartu() {
    return this.remoteApi.getJenisKartu();
  }
}

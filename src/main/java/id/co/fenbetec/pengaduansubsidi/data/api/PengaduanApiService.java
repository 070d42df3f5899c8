/*
 * Declares the remote operations the app calls, grouped by what they take: account calls that send
 * credential or OTP requests, calls that send only a token to read or end a session, subsidy and
 * ID checks, complaint submission and history, one file upload, and lookup lists for pickers. Each
 * method takes at most one request object, and the token-only calls share TokenRequestDto. Results
 * arrive through RxJava's Single, so each call yields one value or one error.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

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
import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

import io.reactivex.Single;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

/**
 * Every call returns a Single over its response. All calls except uploadFile wrap the payload in
 * BaseResponse.
 */
public interface PengaduanApiService {

    /**
     * The payload is a plain String inside BaseResponse, as for most account and check calls, so
     * the interface gives it no typed structure.
     */
    Single<BaseResponse<String>> login(LoginRequestDto requestDto);

    Single<BaseResponse<String>> register(RegisterRequestDto requestDto);

    Single<BaseResponse<String>> forgotPassword(ForgotPasswordRequestDto requestDto);

    Single<BaseResponse<String>> resetPassword(ResetPasswordRequestDto requestDto);

    Single<BaseResponse<String>> changePassword(ChangePasswordRequestDto requestDto);

    Single<BaseResponse<String>> verifyOtp(VerifyOtpRequestDto requestDto);

    /**
     * BaseResponse handling cannot be reused here; whatever result the upload gives arrives in
     * FileUploadResponseDto itself.
     */
    Single<FileUploadResponseDto> uploadFile(FileUploadRequestDto requestDto);

    Single<BaseResponse<InformasiPengaduanResponseDto>> getInformasiPengaduan(InformasiPengaduanRequestDto requestDto);

    /**
     * Takes only a token and returns the same UserDto type as updateUser, so the results of both
     * can be handled the same way.
     */
    Single<BaseResponse<UserDto>> getUser(TokenRequestDto requestDto);

    Single<BaseResponse<UserDto>> updateUser(UpdateUserRequestDto requestDto);

    /**
     * The whole history comes back as one list in a single emission rather than item by item.
     */
    Single<BaseResponse<List<RiwayatPengaduanResponseDto>>> getRiwayatPengaduan(TokenRequestDto requestDto);

    /**
     * verifyToken and logout use the same TokenRequestDto as getUser, whose only data is the
     * inherited token.
     */
    Single<BaseResponse<String>> verifyToken(TokenRequestDto requestDto);

    Single<BaseResponse<String>> logout(TokenRequestDto requestDto);

    Single<BaseResponse<String>> checkSubsidi(CekSubsidiRequestDto requestDto);

    Single<BaseResponse<String>> checkNikBdt(CekNikBdtRequestDto requestDto);

    Single<BaseResponse<String>> submitPengaduan(PengaduanRequestDto requestDto);

    /**
     * The kelurahan, kabupaten and kecamatan lists each need a request object; all four region
     * item types return nama as their picker text.
     */
    Single<BaseResponse<List<KelurahanResponseDto>>> getKelurahan(KelurahanRequestDto requestDto);

    Single<BaseResponse<List<KabupatenResponseDto>>> getKabupaten(KabupatenRequestDto requestDto);

    Single<BaseResponse<List<KecamatanResponseDto>>> getKecamatan(KecamatanRequestDto requestDto);

    /**
     * The only region list that takes no request object.
     */
    Single<BaseResponse<List<ProvinsiResponseDto>>> getProvinsi();

    /**
     * These reference lists take no request, and their item classes declare Serializable.
     */
    Single<BaseResponse<List<IjazahResponseDto>>> getIjazah();

    Single<BaseResponse<List<StatusBekerjaResponseDto>>> getStatusBekerja();

    Single<BaseResponse<List<KedudukanResponseDto>>> getKedudukan();

    /**
     * News items are not picker items; each one is a mutable Serializable record of six String
     * fields.
     */
    Single<BaseResponse<List<NewsResponseDto>>> getNews();

    Single<BaseResponse<List<JenisKartuDto>>> getJenisKartu();
}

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

import io.reactivex.u;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

/**
 * Network calls to the complaint service backend.
 */
public final class PengaduanApiImpl implements PengaduanApiService {

    /**
     * Only getNews and uploadFile pass the appsource/MOBILE_SUBSIDI pair. No bearer token is
     * passed here, so the news list needs no login.
     */
    @Override
    public u<BaseResponse<List<NewsResponseDto>>> getNews() {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/berita")
                .a("appsource", "MOBILE_SUBSIDI")
                .a()
                .a(new NewsListType());
    }

    /**
     * The result is read as FileUploadResponseDto itself, not wrapped in BaseResponse like every
     * other call here. FileUploadType must keep that same bare shape.
     */
    @Override
    public u<FileUploadResponseDto> uploadFile(FileUploadRequestDto request) {
        // Entry c is used only here. The file goes out under the name "file" together with the
        // token and the appsource pair.
        return com.b.b_2.c("https://api.example:8080/subsidi-api/file/uploadFile")
                .a("Authorization", "Bearer " + request.getToken())
                .a("appsource", "MOBILE_SUBSIDI")
                .a("file", request.getFile())
                .a()
                .a(new FileUploadType());
    }

    /**
     * Only the bearer token goes out, with no body. Java string concatenation turns a null token
     * into the text "Bearer null".
     */
    @Override
    public u<BaseResponse<String>> verifyToken(TokenRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/auth/secure/validate")
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ValidateTokenType());
    }

    /**
     * Reset sits under auth/secure and carries a token. The forgot/request and forgot/verify calls
     * send a body only.
     */
    @Override
    public u<BaseResponse<String>> resetPassword(ResetPasswordRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/auth/secure/forgot/change")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ResetPasswordType());
    }

    @Override
    public u<BaseResponse<String>> verifyOtp(VerifyOtpRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/forgot/verify")
                .a(request)
                .a()
                .a(new VerifyOtpType());
    }

    /**
     * Only the request body is passed here, with no token.
     */
    @Override
    public u<BaseResponse<String>> forgotPassword(ForgotPasswordRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/forgot/request")
                .a(request)
                .a()
                .a(new ForgotPasswordType());
    }

    /**
     * The token and the body come from the same request object, so getToken must be filled in
     * before the call. This holds for every method built from a request DTO.
     */
    @Override
    public u<BaseResponse<String>> changePassword(ChangePasswordRequestDto request) {
        u<BaseResponse<String>> observable = com.b.b_2.b("https://api.example:8080/subsidi-api/user/changepassword")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ChangePasswordType());
        return observable;
    }

    @Override
    public u<BaseResponse<String>> checkSubsidi(CekSubsidiRequestDto request) {
        // This call uses entry a, like the master lookups, yet it still passes a body and a token.
        u<BaseResponse<String>> observable = com.b.b_2.a("https://api.example:8080/subsidi-api/pengaduan/infoSubsidi")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new CekSubsidiType());
        return observable;
    }

    /**
     * Only the token goes out. The history list carries no other filter from the client.
     */
    @Override
    public u<BaseResponse<List<RiwayatPengaduanResponseDto>>> getRiwayatPengaduan(TokenRequestDto requet) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/pengaduan/riwayat")
                .a("Authorization", "Bearer " + requet.getToken())
                .a()
                .a(new RiwayatPengaduanListType());
    }

    @Override
    public u<BaseResponse<InformasiPengaduanResponseDto>> getInformasiPengaduan(InformasiPengaduanRequestDto request) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/pengaduan/infoPengaduan")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new InformasiPengaduanType());
    }

    @Override
    public u<BaseResponse<String>> checkNikBdt(CekNikBdtRequestDto request) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/pengaduan/infoBdt")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new CekNikBdtType());
    }

    /**
     * The token is passed before the body here, while the other calls pass the body first. The
     * reply is read as BaseResponse<UserDto>, like getUser.
     */
    @Override
    public u<BaseResponse<UserDto>> updateUser(UpdateUserRequestDto updateUserRequestDto) {
        u<BaseResponse<UserDto>> observable = com.b.b_2.b("https://api.example:8080/subsidi-api/user/update")
                .a("Authorization", "Bearer " + updateUserRequestDto.getToken())
                .a(updateUserRequestDto)
                .a()
                .a(new UpdateUserType());
        return observable;
    }

    @Override
    public u<BaseResponse<String>> submitPengaduan(PengaduanRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/pengaduan/simpan")
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new SubmitPengaduanType());
    }

    /**
     * The master lookups for ijazah, statusKerja, pekerjaan, provinsi and jenisKartu pass neither
     * a token nor a body.
     */
    @Override
    public u<BaseResponse<List<IjazahResponseDto>>> getIjazah() {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/ijazah")
                .a()
                .a(new IjazahListType());
    }

    @Override
    public u<BaseResponse<List<StatusBekerjaResponseDto>>> getStatusBekerja() {
        // The path segment is statusKerja, while the method and the DTO say StatusBekerja.
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/statusKerja")
                .a()
                .a(new StatusBekerjaListType());
    }

    /**
     * The path is master/pekerjaan, but the list is read as KedudukanResponseDto.
     */
    @Override
    public u<BaseResponse<List<KedudukanResponseDto>>> getKedudukan() {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/pekerjaan")
                .a()
                .a(new KedudukanListType());
    }

    @Override
    public u<BaseResponse<List<ProvinsiResponseDto>>> getProvinsi() {
        u<BaseResponse<List<ProvinsiResponseDto>>> observable = com.b.b_2.a("https://api.example:8080/subsidi-api/master/provinsi")
                .a()
                .a(new ProvinsiListType());
        return observable;
    }

    /**
     * The region lookups below provinsi each pass a request DTO, while provinsi takes none.
     */
    @Override
    public u<BaseResponse<List<KabupatenResponseDto>>> getKabupaten(KabupatenRequestDto kabupatenRequestDto) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/kabupaten")
                .a(kabupatenRequestDto)
                .a()
                .a(new KabupatenListType());
    }

    @Override
    public u<BaseResponse<List<KecamatanResponseDto>>> getKecamatan(KecamatanRequestDto kecamatanRequestDto) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/kecamatan")
                .a(kecamatanRequestDto)
                .a()
                .a(new KecamatanListType());
    }

    @Override
    public u<BaseResponse<List<KelurahanResponseDto>>> getKelurahan(KelurahanRequestDto kelurahanRequestDto) {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/kelurahan")
                .a(kelurahanRequestDto)
                .a()
                .a(new KelurahanListType());
    }

    /**
     * Logout passes only the token, under auth/secure like validate.
     */
    @Override
    public u<BaseResponse<String>> logout(TokenRequestDto requestDto) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/auth/secure/logout")
                .a("Authorization", "Bearer " + requestDto.getToken())
                .a()
                .a(new LogoutType());
    }

    /**
     * This call uses entry b, as login and logout do, and its reply has the same shape as
     * updateUser's.
     */
    @Override
    public u<BaseResponse<UserDto>> getUser(TokenRequestDto requestDto) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/user/detail")
                .a("Authorization", "Bearer " + requestDto.getToken())
                .a()
                .a(new UserDetailType());
    }

    /**
     * Register and login pass a body only. No token exists to send at this point in the code.
     */
    @Override
    public u<BaseResponse<String>> register(RegisterRequestDto requestDto) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/auth/register")
                .a(requestDto)
                .a()
                .a(new RegisterType());
    }

    @Override
    public u<BaseResponse<String>> login(LoginRequestDto request) {
        return com.b.b_2.b("https://api.example:8080/subsidi-api/auth/login")
                .a(request)
                .a()
                .a(new LoginType());
    }

    @Override
    public u<BaseResponse<List<JenisKartuDto>>> getJenisKartu() {
        return com.b.b_2.a("https://api.example:8080/subsidi-api/master/jenisKartu")
                .a()
                .a(new JenisKartuListType());
    }
}

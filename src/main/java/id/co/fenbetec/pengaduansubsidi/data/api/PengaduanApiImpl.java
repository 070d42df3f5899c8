/*
 * Implements PengaduanApiService by mapping each method to one fixed backend path, joined to a
 * base address by url(), and to a chain of calls on com.b.b_2 that ends with a TypeToken subclass
 * from this package naming the response shape. Each chain starts from b_2.a, b_2.b or b_2.c,
 * depending on the endpoint, and then receives the request DTO, string pairs such as Authorization
 * and appsource, or both, before the two closing calls. Endpoints that send a token read it from
 * the request DTO and prefix it with Bearer. The class has no fields, and the system property is
 * read again on every call.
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
 * Network calls to the complaint service backend.
 */
public final class PengaduanApiImpl implements PengaduanApiService {

    /**
     * The API's base URL: the system property pengaduan.api.url, else the backend's own address.
     */
    private static String url(String path) {
        // Plain string concatenation with no separator: the default base ends in a slash, so every
        // path here is written without a leading one. A property value without the trailing slash,
        // for example one ending in subsidi-api, would turn master/berita into
        // subsidi-apimaster/berita.
        return System.getProperty("pengaduan.api.url", "https://api.example:8080/subsidi-api/") + path;
    }

    /**
     * The news list sends no token, and it is one of only two calls, with uploadFile, that pass
     * the appsource pair MOBILE_SUBSIDI.
     */
    @Override
    public Single<BaseResponse<List<NewsResponseDto>>> getNews() {
        return com.b.b_2.a(url("master/berita"))
                .a("appsource", "MOBILE_SUBSIDI")
                .a()
                .a(new NewsListType());
    }

    /**
     * The only chain that starts from b_2.c. It passes the file from the request as a named pair
     * and resolves to FileUploadResponseDto directly instead of to a BaseResponse. A null token
     * still produces the pair value Bearer null through string concatenation.
     */
    @Override
    public Single<FileUploadResponseDto> uploadFile(FileUploadRequestDto request) {
        return com.b.b_2.c(url("file/uploadFile"))
                .a("Authorization", "Bearer " + request.getToken())
                .a("appsource", "MOBILE_SUBSIDI")
                .a("file", request.getFile())
                .a()
                .a(new FileUploadType());
    }

    /**
     * Only the token is taken from the TokenRequestDto, and nothing else from it enters the chain.
     */
    @Override
    public Single<BaseResponse<String>> verifyToken(TokenRequestDto request) {
        return com.b.b_2.b(url("auth/secure/validate"))
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ValidateTokenType());
    }

    /**
     * The request object goes into the chain before the Authorization pair, the order every token
     * endpoint with a body uses except updateUser.
     */
    @Override
    public Single<BaseResponse<String>> resetPassword(ResetPasswordRequestDto request) {
        return com.b.b_2.b(url("auth/secure/forgot/change"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ResetPasswordType());
    }

    /**
     * verifyOtp and forgotPassword send no Authorization pair, only the request DTO.
     */
    @Override
    public Single<BaseResponse<String>> verifyOtp(VerifyOtpRequestDto request) {
        return com.b.b_2.b(url("forgot/verify"))
                .a(request)
                .a()
                .a(new VerifyOtpType());
    }

    @Override
    public Single<BaseResponse<String>> forgotPassword(ForgotPasswordRequestDto request) {
        return com.b.b_2.b(url("forgot/request"))
                .a(request)
                .a()
                .a(new ForgotPasswordType());
    }

    @Override
    public Single<BaseResponse<String>> changePassword(ChangePasswordRequestDto request) {
        return com.b.b_2.b(url("user/changepassword"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new ChangePasswordType());
    }

    /**
     * checkSubsidi, getInformasiPengaduan and checkNikBdt start from b_2.a like the master-data
     * lookups, yet still pass both the DTO and a token. Each uses its own TypeToken subclass even
     * where the shape is the same BaseResponse<String>.
     */
    @Override
    public Single<BaseResponse<String>> checkSubsidi(CekSubsidiRequestDto request) {
        return com.b.b_2.a(url("pengaduan/infoSubsidi"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new CekSubsidiType());
    }

    /**
     * Only the token is taken from the request, and the reply is decoded as a list of
     * RiwayatPengaduanResponseDto.
     */
    @Override
    public Single<BaseResponse<List<RiwayatPengaduanResponseDto>>> getRiwayatPengaduan(TokenRequestDto request) {
        return com.b.b_2.a(url("pengaduan/riwayat"))
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new RiwayatPengaduanListType());
    }

    @Override
    public Single<BaseResponse<InformasiPengaduanResponseDto>> getInformasiPengaduan(InformasiPengaduanRequestDto request) {
        return com.b.b_2.a(url("pengaduan/infoPengaduan"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new InformasiPengaduanType());
    }

    @Override
    public Single<BaseResponse<String>> checkNikBdt(CekNikBdtRequestDto request) {
        return com.b.b_2.a(url("pengaduan/infoBdt"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new CekNikBdtType());
    }

    /**
     * Here the Authorization pair comes before the DTO, the reverse of the other token endpoints
     * with a body, and the reply is decoded into a UserDto.
     */
    @Override
    public Single<BaseResponse<UserDto>> updateUser(UpdateUserRequestDto updateUserRequestDto) {
        return com.b.b_2.b(url("user/update"))
                .a("Authorization", "Bearer " + updateUserRequestDto.getToken())
                .a(updateUserRequestDto)
                .a()
                .a(new UpdateUserType());
    }

    @Override
    public Single<BaseResponse<String>> submitPengaduan(PengaduanRequestDto request) {
        return com.b.b_2.b(url("pengaduan/simpan"))
                .a(request)
                .a("Authorization", "Bearer " + request.getToken())
                .a()
                .a(new SubmitPengaduanType());
    }

    /**
     * The lookups for ijazah, statusKerja, pekerjaan, provinsi and jenisKartu take no arguments
     * and pass nothing between b_2.a and the closing calls. getKedudukan reads the
     * master/pekerjaan path.
     */
    @Override
    public Single<BaseResponse<List<IjazahResponseDto>>> getIjazah() {
        return com.b.b_2.a(url("master/ijazah"))
                .a()
                .a(new IjazahListType());
    }

    @Override
    public Single<BaseResponse<List<StatusBekerjaResponseDto>>> getStatusBekerja() {
        return com.b.b_2.a(url("master/statusKerja"))
                .a()
                .a(new StatusBekerjaListType());
    }

    @Override
    public Single<BaseResponse<List<KedudukanResponseDto>>> getKedudukan() {
        return com.b.b_2.a(url("master/pekerjaan"))
                .a()
                .a(new KedudukanListType());
    }

    @Override
    public Single<BaseResponse<List<ProvinsiResponseDto>>> getProvinsi() {
        return com.b.b_2.a(url("master/provinsi"))
                .a()
                .a(new ProvinsiListType());
    }

    /**
     * The regional lookups pass their request DTO with no Authorization pair, one administrative
     * level per call.
     */
    @Override
    public Single<BaseResponse<List<KabupatenResponseDto>>> getKabupaten(KabupatenRequestDto kabupatenRequestDto) {
        return com.b.b_2.a(url("master/kabupaten"))
                .a(kabupatenRequestDto)
                .a()
                .a(new KabupatenListType());
    }

    @Override
    public Single<BaseResponse<List<KecamatanResponseDto>>> getKecamatan(KecamatanRequestDto kecamatanRequestDto) {
        return com.b.b_2.a(url("master/kecamatan"))
                .a(kecamatanRequestDto)
                .a()
                .a(new KecamatanListType());
    }

    @Override
    public Single<BaseResponse<List<KelurahanResponseDto>>> getKelurahan(KelurahanRequestDto kelurahanRequestDto) {
        return com.b.b_2.a(url("master/kelurahan"))
                .a(kelurahanRequestDto)
                .a()
                .a(new KelurahanListType());
    }

    /**
     * logout and getUser both start from b_2.b and pass only the token. getUser decodes into
     * UserDto, logout into BaseResponse<String>.
     */
    @Override
    public Single<BaseResponse<String>> logout(TokenRequestDto requestDto) {
        return com.b.b_2.b(url("auth/secure/logout"))
                .a("Authorization", "Bearer " + requestDto.getToken())
                .a()
                .a(new LogoutType());
    }

    @Override
    public Single<BaseResponse<UserDto>> getUser(TokenRequestDto requestDto) {
        return com.b.b_2.b(url("user/detail"))
                .a("Authorization", "Bearer " + requestDto.getToken())
                .a()
                .a(new UserDetailType());
    }

    /**
     * register and login pass only the request DTO, with no token.
     */
    @Override
    public Single<BaseResponse<String>> register(RegisterRequestDto requestDto) {
        return com.b.b_2.b(url("auth/register"))
                .a(requestDto)
                .a()
                .a(new RegisterType());
    }

    @Override
    public Single<BaseResponse<String>> login(LoginRequestDto request) {
        return com.b.b_2.b(url("auth/login"))
                .a(request)
                .a()
                .a(new LoginType());
    }

    @Override
    public Single<BaseResponse<List<JenisKartuDto>>> getJenisKartu() {
        return com.b.b_2.a(url("master/jenisKartu"))
                .a()
                .a(new JenisKartuListType());
    }
}

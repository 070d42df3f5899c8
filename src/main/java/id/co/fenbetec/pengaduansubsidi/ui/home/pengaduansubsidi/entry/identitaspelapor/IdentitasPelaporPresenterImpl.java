package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.identitaspelapor;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KabupatenRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KecamatanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.KelurahanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PairMapModel;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.c.f;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

/**
 * Presenter for the reporter identity step. It holds the section and the province, regency,
 * district and village lists, each fetched by the id of the level above.
 */
public final class IdentitasPelaporPresenterImpl extends BaseImpl<IdentitasPelaporView> implements IdentitasPelaporPresenter {

    /**
     * Each list stays null until its request succeeds. The load methods without arguments show
     * nothing until then.
     */
    List<ProvinsiResponseDto> provinsiList;
    List<KabupatenResponseDto> kabupatenList;
    List<KecamatanResponseDto> kecamatanList;
    List<KelurahanResponseDto> kelurahanList;
    public IdentitasPelaporSection identitasPelaporSection;

    @Override
    public void setIdentitasSection(IdentitasPelaporSection data) {
        // The section is shown first, so the form is filled before any region request returns.
        identitasPelaporSection = data;
        getView().showIdentitasSection(identitasPelaporSection);

        // The province list is fetched on every call but not shown here. loadProvinsi shows it
        // once it has arrived.
        disposables.a((dataManager.getProvinsi())
                .b(cache.ioThread())
                .a(cache.mainThread())
                .a((f) new f() {
                    public final void a(Object o) {
                        getView().showLoading();
                    }
                })
                .a((f<BaseResponse<List<ProvinsiResponseDto>>>)new f<BaseResponse<List<ProvinsiResponseDto>>>() {
                    public void a(BaseResponse<List<ProvinsiResponseDto>> response) {
                        getView().hideLoading();
                        // Any status other than 200 keeps the previous list and shows the server's
                        // message instead.
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            provinsiList = response.getData();
                        }
                    }
                }, (f<Throwable>) new f<Throwable>() {
                    public void a(Throwable throwable) {
                        // A thrown error shows a generic message and leaves the list as it was.
                        getView().showUnexpectedError();
                    }
                }));

        // Saved selections preload the lists below them, so a reopened form offers choices without
        // picking again. These requests run independently and may finish in any order.
        PairMapModel prov = identitasPelaporSection.getProv();
        if (prov != null) {
            String provId = prov.getId();
            if (provId == null) {
                kotlin.c.b.c.a();
            }
            loadKabupaten(provId);
        }
        PairMapModel kab = identitasPelaporSection.getKab();
        if (kab != null) {
            String kabId = kab.getId();
            if (kabId == null) {
                kotlin.c.b.c.a();
            }
            loadKecamatan(kabId);
        }
        PairMapModel kec = identitasPelaporSection.getKec();
        if (kec != null) {
            String kecId = kec.getId();
            if (kecId == null) {
                kotlin.c.b.c.a();
            }
            loadKelurahan(kecId);
        }
    }

    @Override
    public void loadProvinsi() {
        // Shows only the cached list and never starts a request, so calling it before the fetch
        // finishes does nothing.
        if (provinsiList != null) {
            getView().showProvinsiList(provinsiList);
        }
    }

    @Override
    public void loadKelurahan() {
        if (kabupatenList != null) {
            getView().showKabupatenList(kabupatenList);
        }
    }

    @Override
    public void loadKabupaten() {
        if (kecamatanList != null) {
            getView().showKecamatanList(kecamatanList);
        }
    }

    @Override
    public void loadKecamatan() {
        if (kelurahanList != null) {
            getView().showKelurahanList(kelurahanList);
        }
    }

    @Override
    public void selectProvinsi(ProvinsiResponseDto data) {
        // Stores the province and fetches its regencies. Regency, district and village already in
        // the section are left as they are.
        identitasPelaporSection.setProv(new PairMapModel(data.getId(), data.getNama()));
        loadKabupaten(data.getId());
    }

    @Override
    public void selectKabupaten(KabupatenResponseDto data) {
        identitasPelaporSection.setKab(new PairMapModel(data.getId(), data.getNama()));
        // Stores the regency and fetches its districts.
        loadKecamatan(data.getId());
    }

    @Override
    public void selectKecamatan(KecamatanResponseDto data) {
        identitasPelaporSection.setKec(new PairMapModel(data.getId(), data.getNama()));
        // Stores the district and fetches its villages.
        loadKelurahan(data.getId());
    }

    @Override
    public void selectKelurahan(KelurahanResponseDto data) {
        // The village is the last level, so nothing further is fetched.
        identitasPelaporSection.setKel(new PairMapModel(data.getId(), data.getNama()));
    }

    @Override
    public void submitIdentitas(String handphone, String dusun, String alaamt, String noBangunan, String rt, String rw, String kodePos) {
        kotlin.c.b.c.b(handphone, "handphone");
        kotlin.c.b.c.b(dusun, "dusun");
        kotlin.c.b.c.b(alaamt, "alaamt");
        kotlin.c.b.c.b(noBangunan, "noBangunan");
        kotlin.c.b.c.b(rt, "rt");
        kotlin.c.b.c.b(rw, "rw");
        kotlin.c.b.c.b(kodePos, "kodePos");

        // The name comes from user, not from the form arguments.
        identitasPelaporSection.setNama(user.getFullName());
        identitasPelaporSection.setNoTelp(handphone);
        identitasPelaporSection.setLingkungan(dusun);
        identitasPelaporSection.setAlamat(alaamt);
        identitasPelaporSection.setNoBang(noBangunan);
        identitasPelaporSection.setRt(rt);
        identitasPelaporSection.setRw(rw);
        identitasPelaporSection.setKodePos(kodePos);

        // The summary shows the section as updated here. This method sends nothing to the server.
        getView().showIdentitasSummary(identitasPelaporSection);
    }

    /**
     * On success, kabupatenList is replaced outright. If requests for different provinces overlap,
     * the last one to succeed sets the list.
     */
    private void loadKabupaten(String id) {
        KabupatenRequestDto requestDto =  new KabupatenRequestDto(id);
        disposables.a((dataManager.getKabupaten(requestDto))
                .b(cache.ioThread())
                .a(cache.mainThread())
                .a((f) new f() {
                    public final void a(Object o) {
                        getView().showLoading();
                    }
                })
                .a((f<BaseResponse<List<KabupatenResponseDto>>>)new f<BaseResponse<List<KabupatenResponseDto>>>() {
                    public void a(BaseResponse<List<KabupatenResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kabupatenList = response.getData();
                        }
                    }
                }, (f<Throwable>) new f<Throwable>() {
                    public void a(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }

    /**
     * Same pattern as loadKabupaten, filling kecamatanList from a regency id.
     */
    private void loadKecamatan(String id) {
        KecamatanRequestDto requestDto =  new KecamatanRequestDto(id);
        disposables.a((dataManager.getKecamatan(requestDto))
                .b(cache.ioThread())
                .a(cache.mainThread())
                .a((f) new f() {
                    public final void a(Object o) {
                        getView().showLoading();
                    }
                })
                .a((f<BaseResponse<List<KecamatanResponseDto>>>)new f<BaseResponse<List<KecamatanResponseDto>>>() {
                    public void a(BaseResponse<List<KecamatanResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kecamatanList = response.getData();
                        }
                    }
                }, (f<Throwable>) new f<Throwable>() {
                    public void a(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }

    /**
     * Same pattern again, filling kelurahanList from a district id.
     */
    private void loadKelurahan(String id) {
        KelurahanRequestDto requestDto =  new KelurahanRequestDto(id);
        disposables.a((dataManager.getKelurahan(requestDto))
                .b(cache.ioThread())
                .a(cache.mainThread())
                .a((f) new f() {
                    public final void a(Object o) {
                        getView().showLoading();
                    }
                })
                .a((f<BaseResponse<List<KelurahanResponseDto>>>)new f<BaseResponse<List<KelurahanResponseDto>>>() {
                    public void a(BaseResponse<List<KelurahanResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kelurahanList = response.getData();
                        }
                    }
                }, (f<Throwable>) new f<Throwable>() {
                    public void a(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }
}

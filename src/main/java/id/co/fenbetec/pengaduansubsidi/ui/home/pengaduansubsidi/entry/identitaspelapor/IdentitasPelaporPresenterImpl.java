/*
 * Manages the reporter identity section and a four-level region cascade: provinsi, kabupaten,
 * kecamatan, kelurahan. setIdentitasSection stores and shows the section, fetches the province
 * list and, for each level already chosen, fetches the level below so its dropdown is ready.
 * Selecting an item writes an id and name pair into the section and fetches the child list. The
 * public no-argument loaders only show the cached list. submitIdentitas copies form text and the
 * user's full name into the section and shows the summary. Every fetch shows loading on subscribe,
 * hides it on success, shows the message on a non-200 status and shows a generic error on failure.
 */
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

import io.reactivex.functions.Consumer;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class IdentitasPelaporPresenterImpl extends BaseImpl<IdentitasPelaporView> implements IdentitasPelaporPresenter {

    /**
     * Cached region lists, null until the first 200 response for that level. Each later 200
     * response replaces the list with whatever data it carries, while other responses leave it
     * untouched.
     */
    List<ProvinsiResponseDto> provinsiList;
    List<KabupatenResponseDto> kabupatenList;
    List<KecamatanResponseDto> kecamatanList;
    List<KelurahanResponseDto> kelurahanList;
    /**
     * Section being edited. Every select and submit call writes into it, so it must be set through
     * setIdentitasSection first.
     */
    public IdentitasPelaporSection identitasPelaporSection;

    /**
     * The section must be non-null, since its levels are read right away. The province fetch and
     * the child fetches start one after another without waiting, so their responses may arrive in
     * any order. A chosen level whose id is null throws NullPointerException. For example, a
     * section with prov and kab set but no kec fetches the provinces, the kabupaten of prov and
     * the kecamatan of kab, and nothing for kelurahan.
     */
    @Override
    public void setIdentitasSection(IdentitasPelaporSection data) {
        identitasPelaporSection = data;
        getView().showIdentitasSection(identitasPelaporSection);

        disposables.add((dataManager.getProvinsi())
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    public final void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe((Consumer<BaseResponse<List<ProvinsiResponseDto>>>) new Consumer<BaseResponse<List<ProvinsiResponseDto>>>() {
                    public void accept(BaseResponse<List<ProvinsiResponseDto>> response) {
                        getView().hideLoading();
                        // Only status 200 counts as success; any other status shows the server's
                        // message and keeps the previous cache.
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            provinsiList = response.getData();
                        }
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        // Errors raised by the stream land here and show a generic error instead
                        // of a server message.
                        getView().showUnexpectedError();
                    }
                }));

        // Parent ids come from the saved section, not from the lists being fetched, so the child
        // lists can arrive before the province list does.
        PairMapModel prov = identitasPelaporSection.getProv();
        if (prov != null) {
            String provId = prov.getId();
            if (provId == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            loadKabupaten(provId);
        }
        PairMapModel kab = identitasPelaporSection.getKab();
        if (kab != null) {
            String kabId = kab.getId();
            if (kabId == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            loadKecamatan(kabId);
        }
        PairMapModel kec = identitasPelaporSection.getKec();
        if (kec != null) {
            String kecId = kec.getId();
            if (kecId == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }
            loadKelurahan(kecId);
        }
    }

    /**
     * Shows the cache only; if the province fetch has not succeeded yet, nothing reaches the view
     * and the call must be repeated later. The other three no-argument loaders behave the same
     * way.
     */
    @Override
    public void loadProvinsi() {
        if (provinsiList != null) {
            getView().showProvinsiList(provinsiList);
        }
    }

    @Override
    public void loadKelurahan() {
        if (kelurahanList != null) {
            getView().showKelurahanList(kelurahanList);
        }
    }

    @Override
    public void loadKabupaten() {
        if (kabupatenList != null) {
            getView().showKabupatenList(kabupatenList);
        }
    }

    @Override
    public void loadKecamatan() {
        if (kecamatanList != null) {
            getView().showKecamatanList(kecamatanList);
        }
    }

    /**
     * Only the province pair is replaced and its kabupaten are fetched. kab, kec and kel in the
     * section, and their cached lists, stay as they were until later selections or fetches replace
     * them.
     */
    @Override
    public void selectProvinsi(ProvinsiResponseDto data) {
        identitasPelaporSection.setProv(new PairMapModel(data.getId(), data.getNama()));
        loadKabupaten(data.getId());
    }

    @Override
    public void selectKabupaten(KabupatenResponseDto data) {
        identitasPelaporSection.setKab(new PairMapModel(data.getId(), data.getNama()));
        loadKecamatan(data.getId());
    }

    @Override
    public void selectKecamatan(KecamatanResponseDto data) {
        identitasPelaporSection.setKec(new PairMapModel(data.getId(), data.getNama()));
        loadKelurahan(data.getId());
    }

    /**
     * Lowest level, so no further list is fetched.
     */
    @Override
    public void selectKelurahan(KelurahanResponseDto data) {
        identitasPelaporSection.setKel(new PairMapModel(data.getId(), data.getNama()));
    }

    /**
     * All seven arguments must be non-null or the Kotlin check throws, though empty strings pass.
     * The name comes from the logged-in user, not from the form, and the summary is shown from the
     * same section object.
     */
    @Override
    public void submitIdentitas(String handphone, String dusun, String alamat, String noBangunan, String rt, String rw, String kodePos) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(handphone, "handphone");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dusun, "dusun");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(alamat, "alamat");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(noBangunan, "noBangunan");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rt, "rt");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rw, "rw");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(kodePos, "kodePos");

        identitasPelaporSection.setNama(user.getFullName());
        identitasPelaporSection.setNoTelp(handphone);
        identitasPelaporSection.setLingkungan(dusun);
        identitasPelaporSection.setAlamat(alamat);
        identitasPelaporSection.setNoBang(noBangunan);
        identitasPelaporSection.setRt(rt);
        identitasPelaporSection.setRw(rw);
        identitasPelaporSection.setKodePos(kodePos);

        getView().showIdentitasSummary(identitasPelaporSection);
    }

    /**
     * Private fetch, distinct from the public no-argument loadKabupaten that only shows the cache.
     * It sends the province id and stores the list on a 200 response. With two fetches in flight,
     * the cache holds whichever response arrived last.
     */
    private void loadKabupaten(String id) {
        KabupatenRequestDto requestDto =  new KabupatenRequestDto(id);
        disposables.add((dataManager.getKabupaten(requestDto))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    public final void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe((Consumer<BaseResponse<List<KabupatenResponseDto>>>) new Consumer<BaseResponse<List<KabupatenResponseDto>>>() {
                    public void accept(BaseResponse<List<KabupatenResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kabupatenList = response.getData();
                        }
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }

    /**
     * Fetches the kecamatan of the given kabupaten id with the same loading, status and error
     * handling as loadKabupaten.
     */
    private void loadKecamatan(String id) {
        KecamatanRequestDto requestDto =  new KecamatanRequestDto(id);
        disposables.add((dataManager.getKecamatan(requestDto))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    public final void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe((Consumer<BaseResponse<List<KecamatanResponseDto>>>) new Consumer<BaseResponse<List<KecamatanResponseDto>>>() {
                    public void accept(BaseResponse<List<KecamatanResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kecamatanList = response.getData();
                        }
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }

    /**
     * Fetches the kelurahan of the given kecamatan id with the same handling; nothing in this
     * class fetches a level below it.
     */
    private void loadKelurahan(String id) {
        KelurahanRequestDto requestDto =  new KelurahanRequestDto(id);
        disposables.add((dataManager.getKelurahan(requestDto))
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    public final void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe((Consumer<BaseResponse<List<KelurahanResponseDto>>>) new Consumer<BaseResponse<List<KelurahanResponseDto>>>() {
                    public void accept(BaseResponse<List<KelurahanResponseDto>> response) {
                        getView().hideLoading();
                        if (response.getStatus() != 200) {
                            getView().showMessage(response.getMessage());
                        } else {
                            kelurahanList = response.getData();
                        }
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {
                        getView().showUnexpectedError();
                    }
                }));
    }
}

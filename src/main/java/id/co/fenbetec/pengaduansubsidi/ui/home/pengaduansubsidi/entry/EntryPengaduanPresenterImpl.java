/*
 * Builds a complaint request one section at a time in a single PengaduanRequestModel. The show
 * methods pass the current section to the view, and the set methods replace it. submit copies
 * every section field into a PengaduanRequestDto with the inherited token and sends it through the
 * data manager, off the main thread. On status 200 it clears the stored draft and tells the view
 * to show the message and close. The draft methods save the whole model, load it back or delete
 * the stored copy; restoreDraft also replaces the in-memory model so that later calls work on the
 * restored data.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry;

import id.co.fenbetec.pengaduansubsidi.data.AppRepository;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.PengaduanRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.IdentitasPelaporSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PairMapModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class EntryPengaduanPresenterImpl extends BaseImpl<EntryPengaduanView> implements EntryPengaduanPresenter {
    /**
     * Starts as a new model and is replaced as a whole by restoreDraft; every show, set and submit
     * call works on whichever instance is held here.
     */
    private PengaduanRequestModel pengaduanRequest = new PengaduanRequestModel();

    @Override
    public final void showIdentitasPelapor() {
        // The section passed is the one held now, which may be a section restored from a draft.
        this.getView().showIdentitasPelapor(this.pengaduanRequest.getIdentitasPelaporSection());
    }

    @Override
    public final void showKepemilikanListrik() {
        this.getView().showKepemilikanListrik(this.pengaduanRequest.getKepemilikanListrikSection());
    }

    @Override
    public final void showPemanfaatanListrik() {
        this.getView().showPemanfaatanListrik(this.pengaduanRequest.getPemanfaatanListrikSection());
    }

    @Override
    public final void showAnggotaRumah() {this.getView().showAnggotaRumah(this.pengaduanRequest.getAnggotaRumahSection());
    }

    @Override
    public final void showSocialCard() {this.getView().showSocialCard(this.pengaduanRequest.getSocialCardSection());
    }

    @Override
    public final void setIdentitasPelapor(IdentitasPelaporSection data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Replaces only the in-memory section; nothing is stored until saveDraft runs.
        this.pengaduanRequest.setIdentitasPelaporSection(data);
    }

    @Override
    public final void setKepemilikanListrik(KepemilikanListrikSection data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.pengaduanRequest.setKepemilikanListrikSection(data);
    }

    @Override
    public final void setSocialCard(SocialCardSection data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.pengaduanRequest.setSocialCardSection(data);
    }

    @Override
    public final void setPemanfaatanListrik(PemanfaatanListrikSection data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.pengaduanRequest.setPemanfaatanListrikSection(data);
    }

    @Override
    public final void setAnggotaRumah(AnggotaRumahSection data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.pengaduanRequest.setAnggotaRumahSection(data);
    }

    @Override
    public final void submit() {
        // every field starts at its default value
        PengaduanRequestDto dto = new PengaduanRequestDto();
        // token is inherited from BaseImpl and goes with every submission.
        dto.setToken(token);

        // From here on each section getter's result is dereferenced without a null check, so
        // submit needs all five sections to be present in pengaduanRequest.
        IdentitasPelaporSection identitasPelaporSection = this.pengaduanRequest.getIdentitasPelaporSection();
        PairMapModel pair;
        dto.setNik(identitasPelaporSection.getNik());
        dto.setNama(identitasPelaporSection.getNama());
        dto.setNoTelp(identitasPelaporSection.getNoTelp());
        dto.setLingkungan(identitasPelaporSection.getLingkungan());
        dto.setAlamat(identitasPelaporSection.getAlamat());
        dto.setNoBang(identitasPelaporSection.getNoBang());
        dto.setRt(identitasPelaporSection.getRt());
        dto.setRw(identitasPelaporSection.getRw());
        dto.setKodePos(identitasPelaporSection.getKodePos());
        // Each region pick is optional: a null PairMapModel gives a null code, otherwise its id is
        // sent. For example, with a province chosen but no regency, kdProv gets the province id
        // and kdKab stays null.
        pair = identitasPelaporSection.getProv();
        dto.setKdProv(pair != null?pair.getId():null);
        pair = identitasPelaporSection.getKab();
        dto.setKdKab(pair != null?pair.getId():null);
        pair = identitasPelaporSection.getKec();
        dto.setKdKec(pair != null?pair.getId():null);
        pair = identitasPelaporSection.getKel();
        dto.setKdKel(pair != null?pair.getId():null);

        KepemilikanListrikSection kepemilikanListrikSection = this.pengaduanRequest.getKepemilikanListrikSection();
        dto.setStatusListrik(kepemilikanListrikSection.getStatusListrik());
        dto.setIdpel(kepemilikanListrikSection.getIdpel());
        dto.setListrikNonPln(kepemilikanListrikSection.getListrikNonPln());
        dto.setTidakMemilikiListrik(kepemilikanListrikSection.getTidakMemilikiListrik());
        dto.setMobil(kepemilikanListrikSection.getMobil());
        dto.setSepedaMotor(kepemilikanListrikSection.getSepedaMotor());
        dto.setKapalMotor(kepemilikanListrikSection.getKapalMotor());
        dto.setKdPengaduan(kepemilikanListrikSection.getKdPengaduan());

        PemanfaatanListrikSection pemanfaatanListrikSection = this.pengaduanRequest.getPemanfaatanListrikSection();


        dto.setUsahaProduktif(pemanfaatanListrikSection.getUsahaProduktif());
        dto.setPenerangan(pemanfaatanListrikSection.getPenerangan());
        dto.setPemanasAir(pemanfaatanListrikSection.getPemanasAir());
        dto.setKomputer(pemanfaatanListrikSection.getKomputer());
        dto.setLemariEs(pemanfaatanListrikSection.getLemariEs());
        dto.setAc(pemanfaatanListrikSection.getAc());
        dto.setTelevisi(pemanfaatanListrikSection.getTelevisi());

        SocialCardSection socialCardSection = this.pengaduanRequest.getSocialCardSection();
        dto.setPathKartu(socialCardSection.getPathKartu());
        dto.setKepemilikanKartu(socialCardSection.getKepemilikanKartu());
        pair = socialCardSection.getJenisKartu();

        // The card type uses the same mapping as the regions: a null pick gives a null id.
        dto.setJenisKartu(pair != null?pair.getId():null);
        dto.setNoKartu(socialCardSection.getNoKartu());
        // The household member list is sent as the dto's detil list, passed as a raw List.
        dto.setDetil((List)this.pengaduanRequest.getAnggotaRumahSection().getAnggotaRumah());
        dto.setPathKk(this.pengaduanRequest.getAnggotaRumahSection().getPathKk());
        dto.setPathKtp(this.pengaduanRequest.getAnggotaRumahSection().getPathKtp());

        // Loading is shown on subscribe, the request runs on the IO scheduler, and the result is
        // delivered on the main scheduler; the subscription is kept in the inherited disposables.
        this.disposables.add(this.dataManager.submitPengaduan(dto).subscribeOn(schedulerProvider.getIoScheduler()).observeOn(schedulerProvider.getMainScheduler()).doOnSubscribe((Consumer)(new Consumer() {
            @Override
            public final void accept(Object o) {
                EntryPengaduanPresenterImpl.this.getView().showLoading();
            }
        })).subscribe((Consumer)(new Consumer() {
            @Override
            public final void accept(Object o) {
                BaseResponse response = (BaseResponse)o;
                EntryPengaduanPresenterImpl.this.getView().hideLoading();
                // For example, 200 clears the saved draft and closes with the server message, 401
                // goes to handleUnauthorized, and a code such as 500 only shows an info dialog,
                // which leaves the stored draft in place.
                switch(response.getStatus()) {
                    case 200:
                        // The stored draft is cleared only after the server accepts the request;
                        // the in-memory pengaduanRequest is left as it is.
                        EntryPengaduanPresenterImpl.getRepository(EntryPengaduanPresenterImpl.this).clearPengaduanRequest();

                        EntryPengaduanPresenterImpl.this.getView().showMessageAndClose(response.getMessage());
                        return;
                    case 401:
                        EntryPengaduanPresenterImpl.this.handleUnauthorized();
                        return;
                    default:
                        EntryPengaduanPresenterImpl.this.getView().showInfoDialog(response.getMessage());
                }
            }
        }), (Consumer)(new Consumer() {
            @Override
            public final void accept(Object o) {
                EntryPengaduanPresenterImpl.this.handleError((Throwable)o);
            }
        }))
        );


    }

    @Override
    public final void saveDraft() {
        // Saves the whole in-memory model, including sections that have not been set since it was
        // created.
        this.dataManager.savePengaduanRequest(this.pengaduanRequest);
    }

    @Override
    public final void restoreDraft() {
        PengaduanRequestModel result = this.dataManager.getPengaduanRequest();
        // A null result means there is no saved draft, so the current model and the view are left
        // untouched.
        if (result!= null) {
            // The model is swapped in before the view is refreshed, so later set and submit calls
            // use the restored data.
            this.pengaduanRequest = result;
            this.getView().showPengaduanRequest(result);
        }

    }

    @Override
    public final void clearDraft() {
        // Removes only the stored copy; the in-memory pengaduanRequest still holds its sections.
        this.dataManager.clearPengaduanRequest();
    }

    /**
     * Static bridge to the inherited dataManager, used by the submit success callback to clear the
     * draft.
     */
    public static final AppRepository getRepository(EntryPengaduanPresenterImpl impl) {
        return impl.dataManager;
    }



    /**
     * Static bridge that calls the instance's handleError for the given presenter.
     */
    public static final void handleError(EntryPengaduanPresenterImpl impl, Throwable e) {
        impl.handleError(e);
    }
}

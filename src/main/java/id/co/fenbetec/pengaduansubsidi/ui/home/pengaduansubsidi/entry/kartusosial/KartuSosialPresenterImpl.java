/*
 * Holds the SocialCardSection for the KartuSosial step and fills it as the user acts.
 * setSocialCardSection must come first, because setKepemilikanKartu, setJenisKartu, uploadKartu
 * and submitKartu all write into that field and would throw NullPointerException while it is null.
 * Both network calls subscribe on the io scheduler and deliver on the main scheduler. They show
 * loading on subscribe and are added to the inherited disposables. The card type list is cached by
 * loadJenisKartu and reaches the view only through showJenisKartuList, and submitKartu decides
 * whether the section moves on to the next screen.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kartusosial;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.api.request.FileUploadRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.FileUploadResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PairMapModel;
import id.co.fenbetec.pengaduansubsidi.data.model.others.SocialCardSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import kotlin.f.StringsKt;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class KartuSosialPresenterImpl extends BaseImpl<KartuSosialView> implements KartuSosialPresenter {

    /**
     * Shared mutable state for every method below; being public, other code holding this presenter
     * can read or replace it.
     */
    public SocialCardSection socialCardSection;
    /**
     * Filled only by a loadJenisKartu response with status 200 and null until then, which
     * showJenisKartuList checks.
     */
    List<JenisKartuDto> jenisKartuList;

    @Override
    public void setSocialCardSection(SocialCardSection socialCardSection) {
        this.socialCardSection = socialCardSection;
        getView().showSocialCard(socialCardSection);
    }

    @Override
    public void loadJenisKartu() {
        disposables.add(dataManager.getJenisKartu()
        .subscribeOn(schedulerProvider.getIoScheduler())
        .observeOn(schedulerProvider.getMainScheduler())
        .doOnSubscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object disposable) {
                getView().showLoading();
            }
        })
        .subscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                getView().hideLoading();
                // Any status other than 200 shows a generic error and leaves jenisKartuList
                // untouched, so a list cached by an earlier load survives a failed reload.
                if (baseResponse.getStatus() != 200) {
                    getView().showUnexpectedError();
                    return;
                }

                // Unchecked cast of the response data; nothing is displayed here, the list only
                // reaches the view when showJenisKartuList is called.
                jenisKartuList = (List<JenisKartuDto>) baseResponse.getData();
            }
        }, (Consumer) new Consumer() {
            @Override
            public final void accept(Object throwable) {
                handleError((Throwable) throwable);
            }
        }));
    }

    @Override
    public void showJenisKartuList() {
        // If no list has been loaded yet the call does nothing and shows no message.
        List<JenisKartuDto> jenisKartuList = this.jenisKartuList;
        if (jenisKartuList != null) {
            getView().showJenisKartuList(jenisKartuList);
        }
    }

    @Override
    public void uploadKartu(File file) {
        FileUploadRequestDto fileUploadRequestDto = new FileUploadRequestDto(file);
        // The upload request carries the inherited token.
        fileUploadRequestDto.setToken(token);

        disposables.add(
            dataManager.uploadFile(fileUploadRequestDto)
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(schedulerProvider.getMainScheduler())
            .doOnSubscribe((Consumer) new Consumer() {
                @Override
                public final void accept(Object disposable) {
                    getView().showLoading();
                }
            })
            .subscribe((Consumer) new Consumer() {
                @Override
                public final void accept(Object response) {
                    FileUploadResponseDto fileUploadResponseDto = (FileUploadResponseDto) response;
                    getView().hideLoading();
                    // Stores the returned download URI, not the local file path, in the section;
                    // submitKartu checks this field, so a successful upload is what lets an owned
                    // card pass.
                    socialCardSection.setPathKartu(fileUploadResponseDto.getFileDownloadUri());

                    getView().showUploadSuccess();
                }
            }, (Consumer) new Consumer() {
                @Override
                public final void accept(Object throwable) {
                    handleError((Throwable) throwable);
                }
            })
        );
    }

    @Override
    public void setKepemilikanKartu(String socialStatus) {
        // Stored as given; submitKartu treats null or empty as no choice and "1" as owning a card.
        socialCardSection.setKepemilikanKartu(socialStatus);
    }

    @Override
    public void setJenisKartu(JenisKartuDto jenisKartuDto) {
        // Only the id and nama of the chosen DTO reach the section, wrapped in a PairMapModel.
        socialCardSection.setJenisKartu(new PairMapModel(jenisKartuDto.getId(), jenisKartuDto.getNama()));
    }

    @Override
    public void submitKartu(String cardNumber) {
        // The number is stored before any check, so it stays in the section even when submission
        // stops below.
        socialCardSection.setNoKartu(cardNumber);

        boolean isKepemilikanEmpty = socialCardSection.getKepemilikanKartu() == null ||
                socialCardSection.getKepemilikanKartu().isEmpty();
        // With no ownership choice the method returns silently: no message is shown and nothing
        // navigates.
        if (isKepemilikanEmpty) {
            return;
        }

        // An owned card ("1") needs an uploaded card image before continuing
        if (StringsKt.equals(socialCardSection.getKepemilikanKartu(), "1") &&
                (socialCardSection.getPathKartu() == null || socialCardSection.getPathKartu().isEmpty())) {

            // Example: kepemilikanKartu "1" with pathKartu null shows this message and stays;
            // kepemilikanKartu "0" skips the image check even with no upload.
            getView().showMessage(getStringUtils().getString(R.string.msg_upload_kartu_jamsos));
            return;
        }

        // Reached only with a non-empty ownership choice and, for "1", a non-empty pathKartu; the
        // card number and card type are not checked.
        getView().navigateNextSocialCard(socialCardSection);
    }
}

/*
 * Keeps one household-ID section and mirrors it to the view. The section arrives either through
 * loadSection, which reads it from the stored PengaduanRequestModel, or through setSection.
 * displaySection shows it, and updateSection is sent after each change. uploadKtp and uploadKk
 * upload a file on the IO scheduler. Then, on the main thread, they store the returned download
 * URI in the section, push the section to the view and register each subscription in the shared
 * disposables. The section has to be present before an upload succeeds, because the success
 * handlers write into it.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga;

import id.co.fenbetec.pengaduansubsidi.data.model.api.request.FileUploadRequestDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.FileUploadResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.data.model.others.PengaduanRequestModel;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import io.reactivex.functions.Consumer;

import java.io.File;

public final class IdRumahTanggaPresenterImpl extends BaseImpl<IdRumahTanggaView> implements IdRumahTanggaPresenter {

    /**
     * With no stored request model, the held section and the view stay as they were.
     */
    @Override
    public void loadSection() {
        PengaduanRequestModel model = dataManager.getPengaduanRequest();
        if (model != null) {
            anggotaRumahSection = model.getAnggotaRumahSection();
            getView().updateSection(anggotaRumahSection);
        }
    }

    /**
     * The request carries the session token held by the base presenter. Loading shows on subscribe
     * and hides on success, while failures go to handleError.
     */
    @Override
    public void uploadKtp(File mFile) {
        FileUploadRequestDto requestDto = new FileUploadRequestDto(mFile);
        requestDto.setToken(token);

        disposables.add(dataManager.uploadFile(requestDto)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe(new Consumer<FileUploadResponseDto>() {
                    @Override
                    public void accept(FileUploadResponseDto fileUploadResponseDto) {
                        getView().hideLoading();
                        // Reads the field directly, so a null section here throws
                        // NullPointerException rather than the uninitialized-property error of the
                        // getter.
                        anggotaRumahSection.setPathKtp(fileUploadResponseDto.getFileDownloadUri());
                        getView().updateSection(anggotaRumahSection);
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));

    }

    /**
     * Same flow as uploadKtp, but the download URI goes into the KK path.
     */
    @Override
    public void uploadKk(File mFile) {
        FileUploadRequestDto requestDto = new FileUploadRequestDto(mFile);
        requestDto.setToken(token);

        disposables.add(dataManager.uploadFile(requestDto)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe((Consumer) new Consumer() {
                    @Override
                    public void accept(Object o) {
                        getView().showLoading();
                    }
                })
                .subscribe(new Consumer<FileUploadResponseDto>() {
                    @Override
                    public void accept(FileUploadResponseDto fileUploadResponseDto) {
                        getView().hideLoading();
                        anggotaRumahSection.setPathKk(fileUploadResponseDto.getFileDownloadUri());
                        getView().updateSection(anggotaRumahSection);
                    }
                }, (Consumer<Throwable>) new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Replaces the section without telling the view; call displaySection to show it.
     */
    @Override
    public void setSection(AnggotaRumahSection data) {
        anggotaRumahSection = data;
    }

    @Override
    public void displaySection() {
        getView().showSection(anggotaRumahSection);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when no section has been set or loaded
     * yet.
     */
    public AnggotaRumahSection getAnggotaRumahSection() {
        AnggotaRumahSection section = anggotaRumahSection;
        if (section == null) kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("anggotaRumahSection");
        return section;
    }

    public AnggotaRumahSection anggotaRumahSection;
}

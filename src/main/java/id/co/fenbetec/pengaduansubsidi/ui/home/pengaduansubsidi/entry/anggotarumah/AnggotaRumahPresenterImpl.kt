/*
 * Holds the household-member section of the entry form and the dropdown options a new member is
 * chosen from. refreshList loads the education, work-status and kedudukan lists in one merged
 * stream and sorts each response into its own field. showList passes those lists to the view
 * unless the section is already full. showSection has to run first, because it sets the lateinit
 * section that showList, addItem, removeItem and showEmptyState all read.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah

import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection
import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl
import io.reactivex.Observable
import lib.fenbetec.fieldservice.network.BaseResponse

class AnggotaRumahPresenterImpl : BaseImpl<AnggotaRumahView>(), AnggotaRumahPresenter {

    /**
     * Start as empty lists, so showList offers no options until refreshList has filled them. A
     * response with an empty list also leaves the field empty.
     */
    private var ijazahList: List<IjazahResponseDto> = ArrayList()
    private var statusBekerjaList: List<StatusBekerjaResponseDto> = ArrayList()
    private var kedudukanList: List<KedudukanResponseDto> = ArrayList()
    lateinit var anggotaRumahSection: AnggotaRumahSection

    override fun refreshList() {
        var ijazahObservable = dataManager.getIjazah().toObservable()
        var statusBekerjaObservable = dataManager.getStatusBekerja().toObservable()
        var kedudukanObservable = dataManager.getKedudukan().toObservable()

        // The merge emits the three responses in whatever order they arrive, so each one is
        // assigned by content and not by position.
        disposables.add(Observable.merge(ijazahObservable, statusBekerjaObservable, kedudukanObservable)
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe {
                    view.showLoading()
                }
                .subscribe(
                        {
                            val response = it as BaseResponse<*>

                            // A status other than 200 shows the response message and leaves that
                            // list unchanged. The other responses are still handled on their own.
                            if (response.status == 200) {
                                // the merged responses are told apart by the type of their first item
                                if (!(response.data as List<*>).isEmpty()) {
                                    val item = (response.data as List<*>)[0] as SinglePickerItemAbstract

                                    when (item) {
                                        is IjazahResponseDto -> {
                                            ijazahList = response.data as List<IjazahResponseDto>
                                        }

                                        is StatusBekerjaResponseDto -> {
                                            statusBekerjaList = response.data as List<StatusBekerjaResponseDto>
                                        }

                                        is KedudukanResponseDto -> {
                                            kedudukanList = response.data as List<KedudukanResponseDto>
                                        }
                                    }
                                }
                            } else {
                                view.showMessage(response.message)
                            }

                        },
                        {
                            handleError(it)
                        },
                        {
                            // Loading is hidden only once all three merged sources have completed.
                            view.hideLoading()
                        }))
    }

    override fun showList() {
        // The limit check counts existing members: with 7 members the options are shown, while
        // with 8 or more the limit message appears instead.
        if (anggotaRumahSection.anggotaRumah.size >= 8) {
            view.showMessage(stringUtils.getString(R.string.label_limit_anggota_keluarga))
        } else {
            view.showDropdownOptions(ijazahList, statusBekerjaList, kedudukanList)
        }
    }

    override fun addItem(data: AnggotaRumahDto) {
        // Adds to the section's own members list, so the object given earlier to showSection sees
        // the change.
        anggotaRumahSection.anggotaRumah.add(data)
    }

    override fun removeItem(position: Int) {
        // The position must be a valid index of the members list; otherwise removeAt throws.
        anggotaRumahSection.anggotaRumah.removeAt(position)
    }

    override fun showSection(data: AnggotaRumahSection) {
        // Keeps a reference to the section passed in, not a copy, so later changes made through
        // addItem and removeItem happen on this same object.
        anggotaRumahSection = data
        view.showMembers(anggotaRumahSection.anggotaRumah)
    }

    override fun showEmptyState() {
        view.showSectionData(anggotaRumahSection)
    }

}

/*
 * Takes member items one at a time and removes them by int position; the implementation decides
 * how the show, refresh and section calls reach the attached view.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah;

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

/**
 * Presenter-side contract for the member list, driving an AnggotaRumahView.
 */
public interface AnggotaRumahPresenter extends Presenter<AnggotaRumahView> {
    void addItem(AnggotaRumahDto dto);

    void removeItem(int position);

    void showList();

    void showEmptyState();

    void refreshList();

    void showSection(AnggotaRumahSection section);
}

/*
 * View contract for the household-member screen; a presenter pushes the member list, the dropdown
 * option lists and the stored section through these callbacks.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto;
import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AnggotaRumahView extends BaseView {
    /**
     * Receives the members to show as a mutable ArrayList.
     */
    void showMembers(ArrayList<AnggotaRumahDto> list);

    /**
     * Receives the Ijazah, StatusBekerja and Kedudukan option lists together in one call.
     */
    void showDropdownOptions(List<IjazahResponseDto> ijazahList, List<StatusBekerjaResponseDto> statusBekerjaList, List<KedudukanResponseDto> kedudukanList);

    void showSectionData(AnggotaRumahSection section);
}

/*
 * Callbacks the household ID presenter drives: showSection for a requested display, updateSection
 * after loading or after an upload changes a path.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga;

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

public interface IdRumahTanggaView extends BaseView {
    void showSection(AnggotaRumahSection anggotaRumahSection);

    void updateSection(AnggotaRumahSection anggotaRumahSection);
}

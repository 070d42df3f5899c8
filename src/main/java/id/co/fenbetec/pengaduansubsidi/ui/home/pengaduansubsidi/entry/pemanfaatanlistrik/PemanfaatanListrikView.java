package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseView;

/**
 * showSection fills the seven answers; saveSection hands the filled section back.
 */
public interface PemanfaatanListrikView extends BaseView {
    void showSection(PemanfaatanListrikSection data);

    void saveSection(PemanfaatanListrikSection data);
}

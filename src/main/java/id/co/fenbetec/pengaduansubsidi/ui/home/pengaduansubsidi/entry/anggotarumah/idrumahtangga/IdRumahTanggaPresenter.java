/*
 * Presenter contract for the household ID step: load or set the section, redisplay it, and upload
 * the KTP and KK files whose results land in that section.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.anggotarumah.idrumahtangga;

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

import java.io.File;

public interface IdRumahTanggaPresenter extends Presenter<IdRumahTanggaView> {

    void loadSection();

    void uploadKtp(File mFile);

    void uploadKk(File mFile);

    void setSection(AnggotaRumahSection data);

    void displaySection();
}

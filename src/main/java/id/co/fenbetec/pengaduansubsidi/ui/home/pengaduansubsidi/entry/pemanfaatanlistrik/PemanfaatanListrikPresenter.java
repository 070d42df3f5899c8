package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.Presenter;

/**
 * setSection must run before the setters, which fill that section with "1" (yes) or "0" (no).
 */
public interface PemanfaatanListrikPresenter extends Presenter<PemanfaatanListrikView> {
    void setSection(PemanfaatanListrikSection data);

    void setUsahaProduktif(String value);

    void setPenerangan(String value);

    void setPemanasAir(String value);

    void setKomputer(String value);

    void setLemariEs(String value);

    void setAc(String value);

    void setTelevisi(String value);

    void submit();
}

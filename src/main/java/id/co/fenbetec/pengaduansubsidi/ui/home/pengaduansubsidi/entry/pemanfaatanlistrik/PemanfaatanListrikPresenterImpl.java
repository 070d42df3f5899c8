/*
 * Keeps the section object given to setSection and shows it through the view. Each setter writes
 * one answer into that same object, and submit hands it back to the view's saveSection. The
 * presenter and the view share this one instance, so the answers written by the setters are
 * exactly what saveSection receives. Nothing is copied or checked here.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.pemanfaatanlistrik;

import id.co.fenbetec.pengaduansubsidi.data.model.others.PemanfaatanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

/**
 * Holds one PemanfaatanListrikSection; the view checks that every answer is given before submit.
 */
public final class PemanfaatanListrikPresenterImpl extends BaseImpl<PemanfaatanListrikView>
        implements PemanfaatanListrikPresenter {

    /**
     * Null until setSection runs. A later setSection replaces it, and the answers already written
     * stay in the old object.
     */
    public PemanfaatanListrikSection section;

    @Override
    public void setSection(PemanfaatanListrikSection data) {
        section = data;
        getView().showSection(section);
    }

    @Override
    public void setUsahaProduktif(String value) {
        section.setUsahaProduktif(value);
    }

    @Override
    public void setPenerangan(String value) {
        section.setPenerangan(value);
    }

    @Override
    public void setPemanasAir(String value) {
        section.setPemanasAir(value);
    }

    @Override
    public void setKomputer(String value) {
        section.setKomputer(value);
    }

    @Override
    public void setLemariEs(String value) {
        section.setLemariEs(value);
    }

    @Override
    public void setAc(String value) {
        section.setAc(value);
    }

    @Override
    public void setTelevisi(String value) {
        section.setTelevisi(value);
    }

    @Override
    public void submit() {
        getView().saveSection(section);
    }
}

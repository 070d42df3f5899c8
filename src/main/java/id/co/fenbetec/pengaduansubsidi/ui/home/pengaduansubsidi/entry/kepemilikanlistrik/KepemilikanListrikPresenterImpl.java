/*
 * Keeps a KepemilikanListrikSection, records each choice on it as it is made, and checks it on
 * submit before handing it to the next screen. setKepemilikanSection must run first, since every
 * other method dereferences the field. submitKepemilikan checks in a fixed order: status, then sub
 * option, then kdPengaduan. It shows one message and stops at the first failure, and only after
 * all three checks pass does it write the typed fields.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home.pengaduansubsidi.entry.kepemilikanlistrik;

import id.co.fenbetec.pengaduansubsidi.R;
import id.co.fenbetec.pengaduansubsidi.data.model.others.KepemilikanListrikSection;
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseImpl;

import kotlin.f.StringsKt;

public final class KepemilikanListrikPresenterImpl extends BaseImpl<KepemilikanListrikView>
        implements KepemilikanListrikPresenter {

    public KepemilikanListrikSection kepemilikanListrikSection;

    @Override
    public void setKepemilikanSection(KepemilikanListrikSection data) {
        this.kepemilikanListrikSection = data;

        getView().showKepemilikanSection(kepemilikanListrikSection);
    }

    @Override
    public void setStatusListrik(String status) {
        kepemilikanListrikSection.setStatusListrik(status);
    }

    @Override
    public void selectListrikOption(String option) {
        // Keeps the two sub options exclusive: "0" sets listrikNonPln "1" and tidakMemilikiListrik
        // "0", and "1" does the reverse. Any other value changes nothing, and a null option throws
        // NullPointerException from the switch.
        switch (option) {
            case "0":
                kepemilikanListrikSection.setListrikNonPln("1");
                kepemilikanListrikSection.setTidakMemilikiListrik("0");
                break;
            case "1":
                kepemilikanListrikSection.setListrikNonPln("0");
                kepemilikanListrikSection.setTidakMemilikiListrik("1");
                break;
        }
    }

    @Override
    public void setKdPengaduan(String jenisPengaduan) {
        kepemilikanListrikSection.setKdPengaduan(jenisPengaduan);
    }

    @Override
    public void submitKepemilikan(String idPelanggan, String mobil, String motor, String kapal) {
        if (kepemilikanListrikSection.getStatusListrik() == null
                || kepemilikanListrikSection.getStatusListrik().isEmpty()) {
            getView().showMessage(getStringUtils().getString(R.string.message_status_kepemilikan_required));
            return;
        }

        // Status "0" requires one of the sub options to be chosen
        if (StringsKt.equals(kepemilikanListrikSection.getStatusListrik(), "0") &&
                (kepemilikanListrikSection.getListrikNonPln() == null
                        || kepemilikanListrikSection.getListrikNonPln().equals("0"))
                && (kepemilikanListrikSection.getTidakMemilikiListrik() == null
                        || kepemilikanListrikSection.getTidakMemilikiListrik().equals("0"))) {

            // Example: status "0" with both sub flags null or "0" lands here. After
            // selectListrikOption("1"), tidakMemilikiListrik is "1" and the check passes; any
            // status other than "0" skips it.
            getView().showMessage(getStringUtils().getString(R.string.message_sub_jenis_pelanggan_required));
            return;
        }

        if (kepemilikanListrikSection.getKdPengaduan() == null
                || kepemilikanListrikSection.getKdPengaduan().isEmpty()) {
            getView().showMessage(getStringUtils().getString(R.string.message_jenis_pengaduan_required));
            return;
        }

        // Fields are written only after all three checks pass, so a submit that stops at a check
        // leaves them unchanged.
        kepemilikanListrikSection.setIdpel(idPelanggan);
        // Integer.parseInt throws NumberFormatException for empty or non-numeric input such as ""
        // for mobil, after idpel has already been set.
        kepemilikanListrikSection.setMobil(Integer.parseInt(mobil));
        kepemilikanListrikSection.setSepedaMotor(Integer.parseInt(motor));
        kepemilikanListrikSection.setKapalMotor(Integer.parseInt(kapal));

        getView().navigateNextKepemilikan(kepemilikanListrikSection);
    }
}

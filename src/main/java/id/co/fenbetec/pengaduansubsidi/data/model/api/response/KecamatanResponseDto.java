/*
 * Immutable id and nama pair for one getKecamatan entry; the picker shows nama through
 * getItemPicker, and the id stays reachable through getId once an item is chosen.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response;

import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract;

public final class KecamatanResponseDto extends SinglePickerItemAbstract {

    public final String getId() {
        return id;
    }

    private final String id;

    public final String getNama() {
        return nama;
    }

    private final String nama;

    public KecamatanResponseDto(String id, String nama) {
        super();
        this.id = id;
        this.nama = nama;
    }

    @Override
    public final String getItemPicker() {
        return nama;
    }
}

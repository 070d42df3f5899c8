/*
 * Immutable id and nama pair from the getStatusBekerja list. getItemPicker returns nama for the
 * single-choice picker, and the class also declares Serializable, so an instance can be written as
 * one object.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response;

import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract;

import java.io.Serializable;

public final class StatusBekerjaResponseDto extends SinglePickerItemAbstract implements Serializable {

    public final String getId() {
        return id;
    }

    private final String id;

    public final String getNama() {
        return nama;
    }

    private final String nama;

    public StatusBekerjaResponseDto(String id, String nama) {
        super();
        this.id = id;
        this.nama = nama;
    }

    @Override
    public final String getItemPicker() {
        return this.nama;
    }

}

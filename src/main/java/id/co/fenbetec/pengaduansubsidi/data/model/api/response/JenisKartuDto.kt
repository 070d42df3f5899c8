/*
 * Wraps an id and name pair as an item for a single-choice picker.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response

import id.co.fenbetec.pengaduansubsidi.data.model.others.SinglePickerItemAbstract

data class JenisKartuDto(
    val id: String? = null,
    val nama: String? = null,
) : SinglePickerItemAbstract() {
    /**
     * Returns nama unchanged, so an item built with default values gives null.
     */
    override fun getItemPicker(): String? {
        return nama
    }
}

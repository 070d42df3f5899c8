/*
 * Holds one record of three nullable, mutable String fields.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response

data class RiwayatPengaduanResponseDto(
    var id: String?,
    var tanggal: String?,
    var jenis: String?,
)

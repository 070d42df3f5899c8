/*
 * Groups twelve nullable, mutable String fields into one record.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response

import java.io.Serializable

/**
 * Java serialization can write whole instances because every field is a String, which is itself
 * serializable.
 */
data class InformasiPengaduanResponseDto(
    var id: String?,
    var tgl: String?,
    var nama: String?,
    var alamat: String?,
    var nik: String?,
    var provinsi: String?,
    var kota: String?,
    var kecamatan: String?,
    var kelurahan: String?,
    var status: String?,
    var jenis: String?,
    var hasilPengaduan: String?
): Serializable

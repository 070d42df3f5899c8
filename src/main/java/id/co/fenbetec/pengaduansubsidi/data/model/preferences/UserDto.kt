/*
 * Carries a user's profile as read-only nullable strings, with every field defaulting to null so
 * partial data still constructs; as a data class it gets value equality and copy, and unlike
 * AnggotaRumahDto it is not Serializable.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.preferences

/**
 * Each kd-prefixed field sits beside a matching region-name field, but nothing here links a code
 * to its name, so callers must keep the pairs consistent.
 */
data class UserDto(
    val alamat: String? = null,
    val email: String? = null,
    val fullName: String? = null,
    val jenisKelamin: String? = null,
    val kabupaten: String? = null,
    val kecamatan: String? = null,
    val kelurahan: String? = null,
    val kip: String? = null,
    val kis: String? = null,
    val kk: String? = null,
    val kks: String? = null,
    val nik: String? = null,
    val noTelp: String? = null,
    val pathFoto: String? = null,
    val pkh: String? = null,
    val provinsi: String? = null,
    val tempatLahir: String? = null,
    val tglLahir: String? = null,
    val userName: String? = null,
    val status: String? = null,
    val kdProvinsi: String? = null,
    val kdKabupaten: String? = null,
    val kdKecamatan: String? = null,
    val kdKelurahan: String? = null
)

/*
 * Holds user fields for an update; every field is a nullable var without a default, so callers
 * must pass each one, even as null.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class UpdateUserRequestDto(
    var alamat: String?,
    var email: String?,
    var fullName: String?,
    var jenisKelamin: String?,
    var kdKab: String?,
    var kdKec: String?,
    var kdKel: String?,
    var kdProv: String?,
    var kip: String?,
    var kis: String?,
    var kk: String?,
    var kks: String?,
    var nik: String?,
    var noTelp: String?,
    var pathFoto: String?,
    var pkh: String?,
    var tempatLahir: String?,
    var tglLahir: String?,
    var userName: String?
): BaseRequestDto()

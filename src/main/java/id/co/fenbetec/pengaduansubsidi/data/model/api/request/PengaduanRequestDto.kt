/*
 * Holds one complaint submission as a single mutable object: identity, address with region codes,
 * electricity status, household assets, uploaded document paths, card details and a list of
 * household members. Every field has a default, so an empty instance can be created and then
 * filled one field at a time.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

import id.co.fenbetec.pengaduansubsidi.data.model.others.AnggotaRumahDto

/**
 * Only these constructor properties take part in the generated equals, hashCode, toString and
 * copy; anything declared in BaseRequestDto is left out of them. Vehicle counts are Int? and the
 * other asset fields are strings. Each instance gets its own new empty detil list.
 */
data class PengaduanRequestDto(
    var nik: String? = null,
    var nama: String? = null,
    var kksKps: String? = null,
    var noTelp: String? = null,
    var lingkungan: String? = null,
    var alamat: String? = null,
    var noBang: String? = null,
    var rt: String? = null,
    var rw: String? = null,
    var kodePos: String? = null,
    var kdProv: String? = null,
    var kdKab: String? = null,
    var kdKec: String? = null,
    var kdKel: String? = null,

    var statusListrik: String? = null,
    var idpel: String? = null,
    var listrikNonPln: String? = null,
    var tidakMemilikiListrik: String? = null,

    var mobil: Int? = null,
    var sepedaMotor: Int? = null,
    var kapalMotor: Int? = null,
    var usahaProduktif: String? = null,
    var penerangan: String? = null,
    var pemanasAir: String? = null,
    var komputer: String? = null,
    var lemariEs: String? = null,
    var ac: String? = null,
    var televisi: String? = null,

    var kdPengaduan: String? = null,

    var pathKartu: String? = null,
    var pathKk: String? = null,
    var pathKtp: String? = null,

    var kepemilikanKartu: String? = null,
    var jenisKartu: String? = null,
    var noKartu: String? = null,

    var detil: MutableList<AnggotaRumahDto> = mutableListOf(),
): BaseRequestDto()

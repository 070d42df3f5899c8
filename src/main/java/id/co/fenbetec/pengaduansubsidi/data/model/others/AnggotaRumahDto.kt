/*
 * Holds one household member's details as mutable nullable strings; Serializable allows Java
 * object serialization of instances.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others

import java.io.Serializable

data class AnggotaRumahDto(
    var nama: String? = null,
    var nik: String? = null,
    var jenisKelamin: String? = null,
    var ijazah: String? = null,
    var bekerja: String? = null,
    var pekerjaan: String? = null
) : Serializable

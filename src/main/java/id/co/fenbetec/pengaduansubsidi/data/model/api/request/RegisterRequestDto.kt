/*
 * Holds registration fields, all non-null Strings that must each be supplied.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class RegisterRequestDto(
    val email: String,
    val fullName: String,
    val nik: String,
    val password: String,
    val username: String,
    val noKk: String
)

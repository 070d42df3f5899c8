/*
 * Holds a new password, null by default and reassignable later.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class ResetPasswordRequestDto(
    var newPassword: String? = null
): BaseRequestDto()

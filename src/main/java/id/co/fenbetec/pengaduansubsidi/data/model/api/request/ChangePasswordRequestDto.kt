/*
 * Holds the old and new passwords, both null by default, plus the inherited token.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class ChangePasswordRequestDto(
    var oldPassword: String? = null,
    var newPassword: String? = null
): BaseRequestDto()

/*
 * Holds one nullable email and does not extend BaseRequestDto, so it carries no token.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class ForgotPasswordRequestDto(
    var email: String? = null
)

/*
 * Holds a nullable username and password and does not extend BaseRequestDto, so it sends no token.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class LoginRequestDto(
    var username: String? = null,
    var password: String? = null
)

/*
 * Holds the otp string, null by default and reassignable after construction.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class VerifyOtpRequestDto(
    var otp: String? = null
)

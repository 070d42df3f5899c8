/*
 * Holds one nullable nik, null by default, plus the token inherited from BaseRequestDto.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class CekNikBdtRequestDto(
    var nik: String? = null
): BaseRequestDto()

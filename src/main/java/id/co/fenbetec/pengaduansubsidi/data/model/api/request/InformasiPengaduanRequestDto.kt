/*
 * Holds one nullable id, null by default, plus the token inherited from BaseRequestDto.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

data class InformasiPengaduanRequestDto(
    var id: String? = null
): BaseRequestDto()

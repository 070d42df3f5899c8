package id.co.fenbetec.pengaduansubsidi.data.model.api.request

/**
 * id is the regency whose districts are asked for.
 */
data class KecamatanRequestDto(
    var id: String? = null
)

package id.co.fenbetec.pengaduansubsidi.data.model.api.request

/**
 * id is the district whose villages are asked for.
 */
data class KelurahanRequestDto(
    var id: String? = null
)

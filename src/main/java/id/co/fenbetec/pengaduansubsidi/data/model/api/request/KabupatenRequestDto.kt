package id.co.fenbetec.pengaduansubsidi.data.model.api.request

/**
 * id is the province whose regencies are asked for.
 */
data class KabupatenRequestDto(
    var id: String? = null
)

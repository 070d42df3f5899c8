package id.co.fenbetec.pengaduansubsidi.data.model.api.request

/**
 * Carries only the inherited token: the server answers for the token's user.
 */
class CekSubsidiRequestDto : BaseRequestDto()

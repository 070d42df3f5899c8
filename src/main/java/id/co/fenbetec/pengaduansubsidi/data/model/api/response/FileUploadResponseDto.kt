/*
 * Holds the reply to a file upload; every field is nullable and mutable.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.response

data class FileUploadResponseDto(
    var fileDownloadUri: String?,
    var fileName: String?,
    var fileType: String?,
    var hostUrl: String?,
    var size: Int?
)

/*
 * Wraps one non-null File to upload; callers set the inherited token after building it.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request

import java.io.File

data class FileUploadRequestDto(
    var file: File
): BaseRequestDto()

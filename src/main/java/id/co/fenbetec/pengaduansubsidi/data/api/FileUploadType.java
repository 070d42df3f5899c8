/*
 * Gson type token for a bare FileUploadResponseDto, the only response here that is not wrapped in
 * BaseResponse.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.FileUploadResponseDto;

public final class FileUploadType extends TypeToken<FileUploadResponseDto> {
    FileUploadType() {}
}

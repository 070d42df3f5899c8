/*
 * Gson type token that keeps BaseResponse<List<KedudukanResponseDto>> at runtime; getKedudukan
 * uses it for the reply from the master/pekerjaan path.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KedudukanResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class KedudukanListType extends TypeToken<BaseResponse<List<KedudukanResponseDto>>> {
    KedudukanListType() {}
}

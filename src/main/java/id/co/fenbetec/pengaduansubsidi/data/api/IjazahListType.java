/*
 * Subclassing TypeToken keeps the full BaseResponse<List<IjazahResponseDto>> type at runtime, so
 * Gson builds list elements of the right class.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.IjazahResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class IjazahListType extends TypeToken<BaseResponse<List<IjazahResponseDto>>> {
    IjazahListType() {}
}

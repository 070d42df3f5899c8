/*
 * Gson type token that keeps BaseResponse<List<KelurahanResponseDto>> at runtime despite erasure,
 * so getKelurahan receives typed elements, not generic maps.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KelurahanResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class KelurahanListType extends TypeToken<BaseResponse<List<KelurahanResponseDto>>> {
    KelurahanListType() {}
}

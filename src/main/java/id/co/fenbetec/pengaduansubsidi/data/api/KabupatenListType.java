/*
 * Gson type token that keeps BaseResponse<List<KabupatenResponseDto>> at runtime despite erasure,
 * so getKabupaten receives typed elements, not generic maps.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KabupatenResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class KabupatenListType extends TypeToken<BaseResponse<List<KabupatenResponseDto>>> {
    KabupatenListType() {}
}

/*
 * Gson type token that keeps BaseResponse<List<StatusBekerjaResponseDto>> at runtime despite
 * erasure, so getStatusBekerja receives typed elements, not maps.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.StatusBekerjaResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class StatusBekerjaListType extends TypeToken<BaseResponse<List<StatusBekerjaResponseDto>>> {
    StatusBekerjaListType() {}
}

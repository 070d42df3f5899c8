/*
 * Gson type token that keeps BaseResponse<List<KecamatanResponseDto>> at runtime despite erasure,
 * so getKecamatan receives typed elements, not generic maps.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.KecamatanResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class KecamatanListType extends TypeToken<BaseResponse<List<KecamatanResponseDto>>> {
    KecamatanListType() {}
}

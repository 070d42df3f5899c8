/*
 * Gson type token that keeps BaseResponse<List<RiwayatPengaduanResponseDto>> at runtime despite
 * erasure, so getRiwayatPengaduan receives typed list elements, not generic maps.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.RiwayatPengaduanResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class RiwayatPengaduanListType extends TypeToken<BaseResponse<List<RiwayatPengaduanResponseDto>>> {
    RiwayatPengaduanListType() {}
}

/*
 * Gson type token that keeps BaseResponse<List<ProvinsiResponseDto>> at runtime despite erasure,
 * so getProvinsi gets typed list elements.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.ProvinsiResponseDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ProvinsiListType extends TypeToken<BaseResponse<List<ProvinsiResponseDto>>> {
    ProvinsiListType() {}
}

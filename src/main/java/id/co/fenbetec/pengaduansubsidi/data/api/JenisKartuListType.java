/*
 * Gson type token that keeps BaseResponse<List<JenisKartuDto>> at runtime despite erasure, so
 * getJenisKartu gets typed list elements.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.JenisKartuDto;

import java.util.List;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class JenisKartuListType extends TypeToken<BaseResponse<List<JenisKartuDto>>> {
    JenisKartuListType() {}
}

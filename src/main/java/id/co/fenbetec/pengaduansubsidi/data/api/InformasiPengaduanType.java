/*
 * Gson type token for BaseResponse<InformasiPengaduanResponseDto>, a single object rather than a
 * list, used by getInformasiPengaduan.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.api.response.InformasiPengaduanResponseDto;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class InformasiPengaduanType extends TypeToken<BaseResponse<InformasiPengaduanResponseDto>> {
    InformasiPengaduanType() {}
}

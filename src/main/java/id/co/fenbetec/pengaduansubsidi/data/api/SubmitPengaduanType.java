/*
 * Gson type token for BaseResponse<String>, used to decode the submitPengaduan reply within this
 * package.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class SubmitPengaduanType extends TypeToken<BaseResponse<String>> {
    SubmitPengaduanType() {}
}

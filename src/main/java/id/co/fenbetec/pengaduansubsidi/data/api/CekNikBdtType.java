/*
 * Gson type token for BaseResponse<String>, used to decode the checkNikBdt reply.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class CekNikBdtType extends TypeToken<BaseResponse<String>> {
    CekNikBdtType() {}
}

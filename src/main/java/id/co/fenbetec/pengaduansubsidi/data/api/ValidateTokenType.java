/*
 * Gson type token for BaseResponse<String>, used to decode the verifyToken reply from
 * auth/secure/validate.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ValidateTokenType extends TypeToken<BaseResponse<String>> {
    ValidateTokenType() {}
}

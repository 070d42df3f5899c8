/*
 * Gson type token for BaseResponse<String>, used to decode the login reply.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class LoginType extends TypeToken<BaseResponse<String>> {
    LoginType() {}
}

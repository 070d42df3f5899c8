/*
 * Gson type token for BaseResponse<String>, used to decode the logout reply.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class LogoutType extends TypeToken<BaseResponse<String>> {
    LogoutType() {}
}

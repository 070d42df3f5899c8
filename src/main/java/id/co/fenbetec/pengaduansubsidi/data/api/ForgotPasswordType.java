/*
 * Gson type token for BaseResponse<String>, used to decode the forgotPassword reply, and
 * constructible only within this package.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ForgotPasswordType extends TypeToken<BaseResponse<String>> {
    ForgotPasswordType() {}
}

/*
 * Gson type token for BaseResponse<String> for changePassword; its package-private constructor
 * keeps creation inside this package.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class ChangePasswordType extends TypeToken<BaseResponse<String>> {
    ChangePasswordType() {}
}

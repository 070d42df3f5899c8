/*
 * Gson type token for BaseResponse<UserDto>, with which getUser decodes the user record from
 * user/detail.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class UserDetailType extends TypeToken<BaseResponse<UserDto>> {
    UserDetailType() {}
}

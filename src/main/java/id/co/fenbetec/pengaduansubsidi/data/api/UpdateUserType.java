/*
 * Gson type token for BaseResponse<UserDto>, with which updateUser decodes the user record
 * returned after an update.
 */
package id.co.fenbetec.pengaduansubsidi.data.api;

import com.google.gson.reflect.TypeToken;

import id.co.fenbetec.pengaduansubsidi.data.model.preferences.UserDto;

import lib.fenbetec.fieldservice.network.BaseResponse;

public final class UpdateUserType extends TypeToken<BaseResponse<UserDto>> {
    UpdateUserType() {}
}

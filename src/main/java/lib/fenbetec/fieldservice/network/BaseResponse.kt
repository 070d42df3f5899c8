/*
 * Generic API reply envelope that Gson fills from the message, status, success and data keys.
 */
package lib.fenbetec.fieldservice.network

import com.google.gson.annotations.SerializedName

data class BaseResponse<RequestType>(
    @SerializedName("message") val message:String,
    @SerializedName("status") val status:Int,
    @SerializedName("success") val isSuccess:Boolean,
    @SerializedName("data") val data:RequestType
)

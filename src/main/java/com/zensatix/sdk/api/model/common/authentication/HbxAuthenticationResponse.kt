/*
 * Gson model for an authentication reply that holds both outcomes in one shape. On success, token,
 * refreshToken, its expiration and user are filled. On failure, type, title, detail, violations
 * and message are filled, with title going into errorTitle and detail into errorDetail. Every
 * field is nullable, so keys absent from the JSON stay null.
 */
package com.zensatix.sdk.api.model.common.authentication

import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxViolation
import com.google.gson.annotations.SerializedName

data class HbxAuthenticationResponse(
    @SerializedName("token") var token : String?,
    @SerializedName("refreshToken") var refreshToken : String?,
    @SerializedName("refreshTokenExpiration") var refreshTokenExpiration : String?,
    @SerializedName("user") var user : HbxUser?,
    @SerializedName("type") var type : String?,
    @SerializedName("title") var errorTitle : String?,
    @SerializedName("detail") var errorDetail : String?,
    @SerializedName("violations") var violations : ArrayList<HbxViolation>?,
    @SerializedName("message") var message : String?
)

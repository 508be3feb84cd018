package com.zensatix.sdk.api.model.common.authentication

import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxViolation
import com.google.gson.annotations.SerializedName as kn4

/**
 * Every field is nullable because one response carries either a token and user or the error
 * fields.
 */
data class HbxAuthenticationResponse(
    @kn4("token") var token : String?,
    @kn4("refreshToken") var refreshToken : String?,
    @kn4("refreshTokenExpiration") var refreshTokenExpiration : String?,
    @kn4("user") var user : HbxUser?,
    @kn4("type") var type : String?,
    @kn4("title") var errorTitle : String?,
    @kn4("detail") var errorDetail : String?,
    @kn4("violations") var violations : ArrayList<HbxViolation>?,
    @kn4("message") var message : String?
)

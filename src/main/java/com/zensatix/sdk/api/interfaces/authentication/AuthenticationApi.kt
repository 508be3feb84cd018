/*
 * Declares the Retrofit HTTP endpoints for config lookup, email, social and Apple sign-in,
 * sign-up, token refresh and fetching the signed-in user. Suspend methods take the full request
 * URL from the caller and return a Response, so an HTTP error status arrives as an unsuccessful
 * Response instead of an exception. Callback methods use fixed paths against the client's base URL
 * and return a Call that the caller must execute or enqueue.
 */
package com.zensatix.sdk.api.interfaces.authentication

import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.RefreshTokenRequest
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxEmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxSignUpRequest
import com.zensatix.sdk.api.requests.common.authentication.HbxSocialLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import unnamed.LocalizedLink

interface AuthenticationApi {

    @GET
    suspend fun getConfigEndpoint(@Url url: String): Response<ArrayList<LocalizedLink>>

    @POST
    suspend fun loginByEmail(@Url url: String, @Body request: HbxEmailLoginRequest): Response<HbxAuthenticationResponse>

    @POST
    suspend fun signUpByEmail(@Url url: String, @Body request: HbxSignUpRequest): Response<HbxAuthenticationResponse>

    @POST
    suspend fun loginByAuthService(@Url url: String, @Body request: HbxSocialLoginRequest): Response<HbxAuthenticationResponse>

    /**
     * Sends the Apple authorization code and client id as query parameters, so this POST carries
     * no body.
     */
    @POST
    suspend fun loginByApple(@Url url: String, @Query("code") code: String, @Query("client_id") clientId: String): Response<HbxAuthenticationResponse>

    @GET
    suspend fun getRefreshedJsonWebToken(@Url url: String): Response<HbxAuthenticationResponse>

    @GET
    suspend fun getAuthenticatedUserInfo(@Url url: String): Response<HbxUser>

    @POST("/register")
    fun signUpByEmailWithCallback(@Body request: SignUpRequest): Call<AuthenticationResponse>

    @POST("/login_check")
    fun loginByEmailWithCallback(@Body request: EmailLoginRequest): Call<AuthenticationResponse>

    /**
     * The service name fills the path segment, so loginByAuthServiceWithCallback("x", t) requests
     * /login/x?access_token=t.
     */
    @GET("/login/{authServicePath}")
    fun loginByAuthServiceWithCallback(@Path("authServicePath") authServicePath: String,
                                       @Query("access_token") accessToken: String): Call<AuthenticationResponse>

    /**
     * Without a leading slash, this path resolves relative to the base URL's path, while the fixed
     * paths starting with "/" resolve from the host root.
     */
    @POST("login/check-apple")
    fun appleSignIn(@Body request: AppleSignInRequest): Call<AuthenticationResponse>

    @POST
    fun refreshToken(@Url url: String, @Body request: RefreshTokenRequest): Call<HbxAuthenticationResponse>
}

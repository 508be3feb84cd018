/*
 * Declares Retrofit endpoints for signing in by email or through an external auth service, signing
 * up, refreshing the token and fetching the current user. Each method returns an unexecuted Call
 * that the caller must execute or enqueue. Login and sign-up all return AuthenticationResponse.
 * Paths start with "/", so Retrofit resolves them from the host root and drops any path segment in
 * the base URL.
 */
package com.zensatix.sdk.api.interfaces.authentication

import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse as TokenResponse
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser as UserInfoResponse
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthenticationApiV2 {

    @GET("/api/v1/users/me")
    fun getAuthenticatedUserInfo(): Call<UserInfoResponse>

    @GET("/api/token-refresh")
    fun getRefreshedJsonWebToken(): Call<TokenResponse>

    @POST("/login_check")
    fun loginByEmailWithCallback(@Body loginRequest: EmailLoginRequest): Call<AuthenticationResponse>

    /**
     * The service name fills the path segment (URL-encoded by Retrofit), and the token is sent as
     * the access_token query parameter, e.g. "/login/x?access_token=abc".
     */
    @GET("/login/{authServicePath}")
    fun loginByAuthServiceWithCallback(@Path("authServicePath") authSevicePath: String,
                                       @Query("access_token") accessToken: String): Call<AuthenticationResponse>

    @POST("/register")
    fun signUpByEmailWithCallback(@Body signUpRequest: SignUpRequest): Call<AuthenticationResponse>
}

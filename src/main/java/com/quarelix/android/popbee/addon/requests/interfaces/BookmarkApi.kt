/*
 * Retrofit declaration of HTTP endpoints for bookmarks, saved shopping products, sign-in, sign-up,
 * profile edits and user info. Methods returning Call do nothing until the caller executes or
 * enqueues them, while suspend methods must run inside a coroutine. Most suspend methods return
 * Response<Any>, which leaves status checks and body parsing to the caller.
 */
package com.quarelix.android.popbee.addon.requests.interfaces

import com.quarelix.android.popbee.addon.requests.models.PopbeeBookmarkRequest
import com.quarelix.android.popbee.addon.responses.models.PopbeeAuthenticationResponse
import com.quarelix.android.popbee.addon.responses.models.PopbeeBookmarkResponse
import com.zensatix.sdk.api.requests.common.authentication.AppleSignInRequest
import com.zensatix.sdk.api.requests.common.authentication.EmailLoginRequest
import com.zensatix.sdk.api.requests.common.authentication.SignUpRequest

import io.reactivex.Single

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.ApiResponseBody
import unnamed.JsonObject

interface BookmarkApi {

    /**
     * Retrofit URL-encodes both path values, so a postId containing a slash stays a single path
     * segment.
     */
    @POST("/v1/languages/{languageCode}/bookmarks/{postId}")
    fun addBookmark(@Path("languageCode") languageCode: String, @Path("postId") postId: String,  @Body request: PopbeeBookmarkRequest): Call<ResponseBody>

    /**
     * Without a leading slash this path, like logout, resolves against the base URL's path; paths
     * that start with a slash resolve against the host root.
     */
    @POST("login/check-popbee-apple")
    suspend fun appleSignIn(@Body request: AppleSignInRequest): Response<Any>

    @POST ("/v1/oauth/{serviceName}/")
    /**
     * The map is serialized by the configured converter as the request body, and the trailing
     * slash in the path is sent as written.
     */
    fun authenticateWith(@Path("serviceName") serviceName: String, @Body request: HashMap<String, String> ): Call<PopbeeAuthenticationResponse>

    @GET ("/v1/data-collection-config")
    suspend fun dataCollectionConfig(): Response<Any>

    @DELETE("/shopping/saved-products/delete/{productId}")
    suspend fun deleteShoppingProduct(@Path("productId") productId: String): Response<Any>

    @POST("/account/interests")
    suspend fun editInterests(@Body request: JsonObject): Response<Any>

    @GET("/v1/languages/{languageCode}/bookmarks/all/")
    suspend fun getBookmarkAll(@Path("languageCode") languageCode: String): Response<Any>

    /**
     * Retrofit omits any null query argument, so passing only page and limit sends just those two
     * parameters.
     */
    @GET("/v1/languages/{languageCode}/bookmarkedArticles/")
    fun getBookmarks(@Path("languageCode") languageCode: String,@Query("startPos") startPosition: Int?,@Query("limit")Limit: Int?,@Query("page")Page: Int?, @Query("orderBy")orderBy: String?): Call<PopbeeBookmarkResponse>

    @GET("/shopping/saved-products/saved")
    suspend fun getShoppingSavedProductIds(): Response<Any>

    @GET("/thebeeclub/saved-products/page/{page}")
    suspend fun getShoppingSavedProducts(@Path("page") page: String): Response<Any>

    @GET ("/login/{authServicePath}")
    /**
     * A null token leaves access_token out of the query string entirely.
     */
    suspend fun loginByAuthService(@Path("authServicePath") path: String, @Query("access_token") token: String?): Response<Any>

    @POST("/login_check")
    suspend fun loginByEmail(@Body request: EmailLoginRequest): Response<Any>

    @GET("logout")
    suspend fun logout(): Single<ApiResponseBody>

    /**
     * Same path as addBookmark; only the DELETE method and the absent body differ.
     */
    @DELETE("/v1/languages/{languageCode}/bookmarks/{postId}")
    fun removeBookmark(@Path("languageCode") languageCode: String, @Path("postId") postId: String): Call<ResponseBody>

    @GET("/api/token-refresh")
    fun renewJwt(): Call<PopbeeAuthenticationResponse>

    @POST("/shopping/saved-products/save/{productId}")
    suspend fun saveShoppingProduct(@Path("productId") productId: String): Response<Any>

    @POST("/account/profile")
    suspend fun editProfile(@Body request: JsonObject): Response<Any>

    @POST("/register/success")
    suspend fun registerSuccess(@Body request: JsonObject): Response<Any>

    @POST("/register")
    suspend fun signUpByEmail(@Body request: SignUpRequest): Response<Any>

    @GET("/api/v1/users/me")
    suspend fun userInfo(): Response<Any>
}

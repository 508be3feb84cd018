/*
 * Declares the Retrofit endpoints for editorial posts, search, widgets and app authorization. The
 * caller runs methods that return Call with execute or enqueue. Suspend methods return a Response
 * that carries the HTTP status and body instead of throwing on error codes. Most methods take
 * their address through @Url, which is resolved against the base URL when it is relative. Most
 * also take a limit query that defaults to 30, or to 36 for generic responses.
 */
package com.zensatix.sdk.api.resources.zensatix

import com.zensatix.sdk.api.model.common.WidgetBreakBrand
import com.zensatix.sdk.api.model.common.WidgetBreakProduct
import com.zensatix.sdk.api.model.common.authentication.UserAuthentication
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.model.hbeditorial.SearchSuggestionResponse
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import unnamed.WidgetBreakDrops

interface HBApiInterface {

    /**
     * Cache-Control no-cache asks for a fresh response, and TIMEOUT is a non-standard header sent
     * along with the request.
     */
    @GET("api/mobile-app-user-authorization")
    @Headers("Cache-Control: no-cache", "TIMEOUT: 10000")
    suspend fun getMobileAppAuthorization(): Response<UserAuthentication>

    @GET("page/{pageNum}")
    fun getRecentPage(@retrofit2.http.Path("pageNum") pageNum: Int,
                      @retrofit2.http.Query("limit") qty: Int): Call<PostsResponse>

    @GET
    fun getPostsResponse(
        @Url endpoint: String? = null,
        @retrofit2.http.Query("limit") qty: Int? = 30
    ): Call<PostsResponse>

    @GET
    suspend fun getNewsFeedResponse(
        @Url endpoint: String? = null,
        @retrofit2.http.Query("limit") qty: Int? = 30
    ): Response<PostsResponse>

    @GET
    suspend fun getGenericResponse(
        @Url endpoint: String = "",
        @retrofit2.http.Query("limit") qty: Int = 36
    ): Response<GenericResponse>

    /**
     * When the call passes only an endpoint argument, Kotlin picks this overload over the one with
     * a defaulted limit, so no limit query is sent.
     */
    @GET
    fun getPostsResponse(@Url endpoint: String? = null): Call<PostsResponse>

    /**
     * Retrofit leaves a null seenPosts out of the query string.
     */
    @GET
    fun getHypenetPostsResponse(@Url endpoint: String? = null,
                                @retrofit2.http.Query("seen-posts") seenPosts: String?): Call<HypenetResponse>

    @GET
    fun getTradingPost(@Url tiles: String): Call<GenericTradingPostResponse>

    @GET
    suspend fun getSearchResponse(@Url endpoint: String? = "",
                                  @retrofit2.http.Query("s") keyword: String? = "",
                                  @retrofit2.http.Query("limit") qty: Int? = 30): Response<PostsResponse>

    /**
     * Path values are URL-encoded, so a category that contains a slash is sent as one encoded
     * segment.
     */
    @GET("{cateName}/page/{pageNum}")
    fun getCateList(@retrofit2.http.Path("pageNum") pageNum: Int, @retrofit2.http.Path(
        "cateName") category: String, @retrofit2.http.Query("limit") qty: Int): Call<PostsResponse>

    @GET
    fun getSingleArticle(@Url url: String): Call<ResponseSingle>

    @GET
    suspend fun getWidgetBreakBrandItems(@Url url: String): Response<WidgetBreakBrand>

    @GET
    suspend fun getWidgetBreakProductItems(@Url url: String): Response<WidgetBreakProduct>

    @GET
    suspend fun getWidgetBreakPostItems(@Url url: String): Response<GenericResponse>

    @GET
    suspend fun getWidgetBreakDropsItems(@Url url: String): Response<WidgetBreakDrops>

    @GET
    fun getSearchSuggestions(@Url endpoint: String? = null,
                             @retrofit2.http.Query("s") keyword: String = ""
    ): Call<SearchSuggestionResponse>

}

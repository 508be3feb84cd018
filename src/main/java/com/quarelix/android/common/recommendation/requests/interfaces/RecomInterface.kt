/*
 * Declares the Retrofit endpoints for the recommendation service: device registration, listing and
 * subscribing to categories, and the "yours" feed. Every method takes its full address through
 * @Url, so the Retrofit base URL does not supply the path. The suspend methods return a Response
 * to inspect, and the Call variants further down are for enqueueing or executing.
 */
package com.quarelix.android.common.recommendation.requests.interfaces

import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.quarelix.android.common.recommendation.responses.models.SubscriptionResponse

interface RecomInterface {

    /**
     * A non-2xx status does not throw here; callers have to check Response.isSuccessful.
     */
    @POST
    suspend fun registerDevice(@Url url: String, @Body request: RegisterRequest): Response<RegisterResponse>


    @GET
    suspend fun availableCategories(@Url url: String) : Response<AvailableCategoriesResponse>

    @POST
    suspend fun subscribe(@Url url: String, @Body request: SubscribeRequest) : Response<SubscriptionResponse>


    /**
     * Retrofit appends the paging arguments as query parameters, so startPos 20 and limit 10 give
     * url?startPos=20&limit=10&regionCode=..., after any query already in the URL.
     */
    @GET
    suspend fun yoursFeed(@Url url:String, @Query("startPos") startPos: Int,
                          @Query("limit") limit: Int,
                          @Query("regionCode") region: String): Response<PostsResponse>

    /**
     * Sends the URL exactly as given, with no paging parameters added.
     */
    @GET
    suspend fun yoursFeed(@Url url:String): Response<PostsResponse>

    // Callback forms of the calls above, for the screens that enqueue them.
    @POST
    fun registerDeviceCall(@Url url: String, @Body request: RegisterRequest): Call<RegisterResponse>

    @GET
    fun availableCategoriesCall(@Url url: String): Call<AvailableCategoriesResponse>

    @GET
    fun yoursFeedCall(@Url url: String, @Query("startPos") startPos: Int,
                      @Query("limit") limit: Int,
                      @Query("regionCode") region: String): Call<PostsResponse>

    @GET
    fun yoursFeedCall(@Url url: String): Call<PostsResponse>
}

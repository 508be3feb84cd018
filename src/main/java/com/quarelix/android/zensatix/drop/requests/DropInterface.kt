/*
 * Retrofit declaration of drop listing, search, filter and product-detail requests, each returned
 * as a Call that the caller executes or enqueues. Methods with @Url take a full or relative link
 * in place of a fixed path, and their @Query arguments are appended to that link.
 */
package com.quarelix.android.zensatix.drop.requests

import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse

interface DropInterface {
    @GET("/drops")
    fun getDropsUpcoming(@Query("limit") limit: Int): Call<DropsResponse>

    @GET("/drops/new-release")
    fun getDropsNewRelease(@Query(value = "limit") limit: Int): Call<DropsResponse>

    /**
     * Same /drops path as getDropsUpcoming; a null brands or categories argument is left out of
     * the query.
     */
    @GET("/drops")
    fun getFilteredDropsResponse(@Query("brands") brandString: String?, @Query("categories") categoriesString: String?, @Query(
        "limit") limit: Int): Call<DropsResponse>

    @GET
    fun getFilteredDropsResponseByLink(@Url url: String, @Query("brands") brandString: String?, @Query("categories") categoriesString: String?, @Query(
        "limit") limit: Int): Call<DropsResponse>

    @GET
    fun getDropResponseByLink(@Url url: String): Call<DropsResponse>

    /**
     * Overload of the method above that also appends limit, so link "/drops?page=2" with limit 10
     * becomes "/drops?page=2&limit=10".
     */
    @GET
    fun getDropResponseByLink(@Url url: String, @Query("limit") limit: Int): Call<DropsResponse>

    @GET
    fun getFilterOptionsByLink(@Url url: String): Call<FilterListResponse>

    @GET("/drops/search")
    fun searchProductByQuery(@Query("s") query: String): Call<DropsResponse>

    @GET
    fun searchProductByTypedLink(@Url url: String, @Query("s") queryString: String, @Query("limit") limitNumber: Int): Call<DropsResponse>

    /**
     * Like searchProductByTypedLink, but also sends type as a query parameter.
     */
    @GET
    fun searchProductByGeneralLink(@Url url: String, @Query("s") queryString: String, @Query("limit") limitNumber: Int, @Query(
        "type") type: String): Call<DropsResponse>

    /**
     * The slug is URL-encoded into a single path segment.
     */
    @GET("/drops/products/{slug}")
    fun getDropsProductDetailBySlug(@Path("slug") slug: String): Call<DropProductResponse>

    @GET
    fun getDropsProductDetailByLink(@Url url: String): Call<DropProductResponse>

    @GET
    fun getProductInTheNews(@Url url: String, @Query("limit") limit: Int): Call<PostsResponse>
}

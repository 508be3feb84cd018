package com.zensatix.sdk.api.resources.zensatix

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostSearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Trading post lists on the full URLs of the mobile config's shopping tabs and endpoints.
 */
interface TradingPostApiInterface {

    @GET
    fun getTradingPost(@Url url: String): Call<GenericTradingPostResponse>

    @GET
    fun getTradingPostBrandResponse(@Url url: String): Call<TradingPostBrandResponse>

    @GET
    fun searchTradingPost(@Url url: String, @Query("s") query: String?): Call<TradingPostSearchResponse>
}

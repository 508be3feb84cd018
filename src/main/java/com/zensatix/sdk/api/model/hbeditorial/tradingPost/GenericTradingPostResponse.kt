/*
 * Holds a trading post API response as Gson maps it from JSON; every property is nullable, so a
 * key absent from the payload stays null. Term, product and drop share the TradingPostData shape,
 * and the listing sections share TradingPostsObject.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import java.util.ArrayList
import java.util.HashMap

data class GenericTradingPostResponse(
        @SerializedName("status") var status: String?,
        @SerializedName("term") var term: TradingPostData?,
        @SerializedName("brands") var brands: HashMap<String, ArrayList<LinkWithSlug>>?,
        @SerializedName("highlights") var highlights: TradingPostsObject?,
        @SerializedName("products") var products: TradingPostsObject?,
        @SerializedName("featureBanners") var featureBanners: TradingPostsObject?,
        @SerializedName("drops") var drops: TradingPostsObject?,
        @SerializedName("featuredDrops") var featureDrops: TradingPostsObject?,
        @SerializedName("keyword") var keyword: String?,
        @SerializedName("_meta") var meta: AdTargetingListObject?,
        @SerializedName("totals") var totals: Totals?,
        @SerializedName("product") var product: TradingPostData?,
        @SerializedName("drop") var drop: TradingPostData?)

/*
 * Holds one page of trading posts as Gson reads it from JSON: page counters, links, an embedded
 * payload, an optional item list and an optional background image.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.LinkPages
import com.zensatix.sdk.api.model.hbeditorial.Medium

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class TradingPostsObject(@SerializedName("page") var page: Int,
                              @SerializedName("pages") var pages: Int,
                              @SerializedName("total") var total: Int,
                              @SerializedName("limit") var limit: Int,
                              @SerializedName("_links") var links: LinkPages,
                              @SerializedName("_embedded") var embedPayload: TradingPostEmbedPayload,
                              @SerializedName("items") var items: ArrayList<TradingPostData>?,
                              @SerializedName("backgroundImage") var backgroundImage: Medium?)

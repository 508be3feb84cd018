package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.LinkPages
import com.zensatix.sdk.api.model.hbeditorial.Medium

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as kn4

/**
 * Only items and backgroundImage may be null here; every paging field and the links and embedded
 * payload are required when constructing.
 */
data class TradingPostsObject(@kn4("page") var page: Int,
                              @kn4("pages") var pages: Int,
                              @kn4("total") var total: Int,
                              @kn4("limit") var limit: Int,
                              @kn4("_links") var links: LinkPages,
                              @kn4("_embedded") var embedPayload: TradingPostEmbedPayload,
                              @kn4("items") var items: ArrayList<TradingPostData>?,
                              @kn4("backgroundImage") var backgroundImage: Medium?)

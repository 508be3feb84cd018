/*
 * Holds the links section of a trading post as read by Gson, with each @SerializedName key in the
 * JSON filling the matching mutable property.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.common.BaseLink
import com.zensatix.sdk.api.model.hbeditorial.Medium
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * Brand, categories, collections, source and add_to_calendar are typed nullable, so readers must
 * allow for them being null; brand and categories hold LinkWithSlug lists.
 */
data class TradingPostLinks (
    @SerializedName("self") var self: BaseLink,
    @SerializedName("thumbnail") var thumbnail: BaseLink,
    @SerializedName("featured_image") var featuredImage: Medium,
    @SerializedName("brand") var brandList: ArrayList<LinkWithSlug>?,
    @SerializedName("categories") var categoryList: ArrayList<LinkWithSlug>?,
    @SerializedName("highlights") var highlightsList: ArrayList<TradingPostHighlights>,
    @SerializedName("collections") var collections: String?,
    @SerializedName("source") var source: String?,
    @SerializedName("in_the_news") var inTheNews: BaseLink,
    @SerializedName("bookmark") var bookmark: BaseLink,
    @SerializedName("notification") var notification: BaseLink,
    @SerializedName("add_to_calendar") var addToCalendar: BaseLink?
)

package com.zensatix.sdk.api.model.hbeditorial.tradingPost

import com.zensatix.sdk.api.model.common.BaseLink
import com.zensatix.sdk.api.model.hbeditorial.Medium
import java.util.ArrayList
import com.google.gson.annotations.SerializedName as kn4

/**
 * brandList, categoryList, collections, source and addToCalendar may be null, so callers must
 * check them. highlightsList and every other link are declared non-null.
 */
data class TradingPostLinks (
    @kn4("self") var self: BaseLink,
    @kn4("thumbnail") var thumbnail: BaseLink,
    @kn4("featured_image") var featuredImage: Medium,
    @kn4("brand") var brandList: ArrayList<LinkWithSlug>?,
    @kn4("categories") var categoryList: ArrayList<LinkWithSlug>?,
    @kn4("highlights") var highlightsList: ArrayList<TradingPostHighlights>,
    @kn4("collections") var collections: String?,
    @kn4("source") var source: String?,
    @kn4("in_the_news") var inTheNews: BaseLink,
    @kn4("bookmark") var bookmark: BaseLink,
    @kn4("notification") var notification: BaseLink,
    @kn4("add_to_calendar") var addToCalendar: BaseLink?
)

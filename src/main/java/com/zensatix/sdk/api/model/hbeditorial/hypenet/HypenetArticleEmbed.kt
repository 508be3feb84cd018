/*
 * Gson model of an article's _embedded object: an optional ticker title and a required cover
 * image.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.google.gson.annotations.SerializedName

data class HypenetArticleEmbed(
    @SerializedName("ticker_title")
    var tickerTitle: String?,
    @SerializedName("cover_image")
    var coverImage: Medium
)

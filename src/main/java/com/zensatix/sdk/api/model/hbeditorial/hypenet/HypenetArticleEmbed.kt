package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only tickerTitle may be null; coverImage is declared non-null.
 */
data class HypenetArticleEmbed(
    @JsonKey("ticker_title")
    var tickerTitle: String?,
    @JsonKey("cover_image")
    var coverImage: Medium
)

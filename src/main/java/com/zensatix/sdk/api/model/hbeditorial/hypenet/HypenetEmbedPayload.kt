package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wrapper whose JSON "items" array maps to a list of articles.
 */
data class HypenetEmbedPayload(
    @JsonKey("items")
    var items: ArrayList<HypenetArticle>
)

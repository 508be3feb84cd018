package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Link
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Filled from an article's "_links" key; categories holds a list of links.
 */
data class HypenetArticleLinks(
    @JsonKey("self")
    var self: Link,
    @JsonKey("related")
    var related: Link,
    @JsonKey("categories")
    var categories: ArrayList<Link>
)

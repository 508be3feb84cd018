/*
 * Gson model of an article's _links object: single self and related links plus a list of category
 * links.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.zensatix.sdk.api.model.hbeditorial.Link
import com.google.gson.annotations.SerializedName

data class HypenetArticleLinks(
    @SerializedName("self")
    var self: Link,
    @SerializedName("related")
    var related: Link,
    @SerializedName("categories")
    var categories: ArrayList<Link>
)

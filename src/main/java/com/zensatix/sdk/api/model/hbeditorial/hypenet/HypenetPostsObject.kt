/*
 * Holds one paginated page of posts mapped by Gson: page, pages, total and limit counters sit
 * beside the "_links" navigation object and the "_embedded" payload.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.LinkPages

data class HypenetPostsObject(
        @SerializedName("page")
        var page: Int,
        @SerializedName("pages")
        var pages: Int,
        @SerializedName("total")
        var total: Int,
        @SerializedName("limit")
        var limit: Int,
        @SerializedName("_links")
        var links: LinkPages,
        @SerializedName("_embedded")
        var hypenetEmbedPayload: HypenetEmbedPayload
)

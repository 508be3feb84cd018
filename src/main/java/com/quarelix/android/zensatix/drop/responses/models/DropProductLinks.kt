package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.Link

data class DropProductLinks(
    @SerializedName("self") var self: Link,
    @SerializedName("thumbnail") var thumbnailUrl: Link?,
    @SerializedName("categories") var categories: List<Link>?,
    @SerializedName("in_the_news") var inTheNewsLink: Link,
    @SerializedName("source") var sourceLink: Link?
)

package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * One drop in a list. The list also holds date headers: a DropData with only expectedReleaseDate
 * set, so title is null.
 */
class DropData {
    @SerializedName("id") var id: Long = 0
    @SerializedName("blog_id") var blogId: Int = 0
    @SerializedName("title") var title: String? = null
    @SerializedName("expected_release_date") var expectedReleaseDate: String? = null
    @SerializedName("release_date") lateinit var dropProductReleaseDate: DropProductReleaseDate
    @SerializedName("_links") lateinit var links: DropProductLinks
}

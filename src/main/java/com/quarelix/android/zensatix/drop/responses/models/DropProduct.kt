/*
 * Describes one product from a drop API response, which Gson fills by matching the JSON keys named
 * in each SerializedName annotation. Price, release date, links, embedded data and where-to-buy
 * details arrive as their own nested model types.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * credit is worked out from imageCredits on each read, upper-cased with the default locale, so
 * "photo by x" reads as "PHOTO BY X" and a null image_credits gives a null credit; being a body
 * property, it stays out of equals, hashCode and copy.
 */
data class DropProduct (
    @SerializedName("id") var productId: Int,
    @SerializedName("blog_id") var blogId: Int,
    @SerializedName("slug") var slug: String,
    @SerializedName("title") var title: String,
    @SerializedName("post_type") var postType: String,
    @SerializedName("date") var date: String,
    @SerializedName("drop_price") var priceObject: DropProductPrice,
    @SerializedName("release_date") var releaseDateObject: DropProductReleaseDate,
    @SerializedName("expected_release_date") var expectedReleaseDate: String,
    @SerializedName("_links") var links: DropProductLinks,
    @SerializedName("image_credits") private val imageCredits: String,
    @SerializedName("_embedded") var embedPayload: DropEmbedPayload,
    @SerializedName("color") var color: String,
    @SerializedName("style_code") var productStyleCode: String,
    @SerializedName("where_to_buy") var dropWhereToBuy: DropWhereToBuy,
    @SerializedName("description") var description: String
) {
    // Gson may leave imageCredits null despite its declared type
    var credit: String? = null
        get() = imageCredits?.toUpperCase()
}

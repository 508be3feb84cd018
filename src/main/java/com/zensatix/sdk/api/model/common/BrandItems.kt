/*
 * Holds one brand entry parsed by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName

data class BrandItems(
    @SerializedName("term_id")
    val termId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("image")
    val image: String
)

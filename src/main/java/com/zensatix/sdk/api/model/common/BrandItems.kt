package com.zensatix.sdk.api.model.common

import com.google.gson.annotations.SerializedName as kn4

/**
 * Equality and hashCode cover all five fields, not just termId.
 */
data class BrandItems(
    @kn4("term_id")
    val termId: Int,
    @kn4("name")
    val name: String,
    @kn4("slug")
    val slug: String,
    @kn4("link")
    val link: String,
    @kn4("image")
    val image: String
)

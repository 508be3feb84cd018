package com.zensatix.sdk.api.model.common

import com.zensatix.sdk.api.model.symfony.ProductLinkSet

import com.google.gson.annotations.SerializedName as kn4

/**
 * The property link is annotated "_links", like linkSet in ProductItems.
 */
data class ProductBrands(
    @kn4("id") val id: Int,
    @kn4("code") val code: String,
    @kn4("name") val name: String,
    @kn4("_links") val link: ProductLinkSet
)

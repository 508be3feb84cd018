/*
 * Holds a brand attached to a product, parsed by Gson, where the JSON "_links" object maps to the
 * link property as a ProductLinkSet.
 */
package com.zensatix.sdk.api.model.common

import com.zensatix.sdk.api.model.symfony.ProductLinkSet

import com.google.gson.annotations.SerializedName

data class ProductBrands(
    @SerializedName("id") val id: Int,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("_links") val link: ProductLinkSet
)

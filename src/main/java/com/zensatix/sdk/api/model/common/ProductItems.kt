/*
 * Holds one product entry parsed by Gson, with its links, images, Price and brand list. Price and
 * ProductBrands from this package nest inside it, while Image and ProductLinkSet come from the
 * symfony model package.
 */
package com.zensatix.sdk.api.model.common

import com.zensatix.sdk.api.model.symfony.Image
import com.zensatix.sdk.api.model.symfony.ProductLinkSet

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class ProductItems(
    @SerializedName("_links") val linkSet: ProductLinkSet,
    @SerializedName("images") val images: ArrayList<Image>,
    @SerializedName("price") val price: Price,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("brands") val brands: ArrayList<ProductBrands>
)

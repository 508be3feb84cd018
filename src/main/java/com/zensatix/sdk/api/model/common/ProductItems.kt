package com.zensatix.sdk.api.model.common

import com.zensatix.sdk.api.model.symfony.Image
import com.zensatix.sdk.api.model.symfony.ProductLinkSet

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as kn4

/**
 * images and brands are mutable ArrayLists, so copy() shares them between instances.
 */
data class ProductItems(
    @kn4("_links") val linkSet: ProductLinkSet,
    @kn4("images") val images: ArrayList<Image>,
    @kn4("price") val price: Price,
    @kn4("id") val id: Int,
    @kn4("name") val name: String,
    @kn4("brands") val brands: ArrayList<ProductBrands>
)

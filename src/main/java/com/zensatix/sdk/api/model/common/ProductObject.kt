package com.zensatix.sdk.api.model.common

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as kn4

/**
 * Mirrors BrandsObjects, but items holds ProductItems; copy() shares that list.
 */
data class ProductObject(
    @kn4("type") val type: String,
    @kn4("display") val display: String,
    @kn4("href") val href: String,
    @kn4("more_title") val moreTitle: String,
    @kn4("more_href") val moreHref: String,
    @kn4("items") val items: ArrayList<ProductItems>
)

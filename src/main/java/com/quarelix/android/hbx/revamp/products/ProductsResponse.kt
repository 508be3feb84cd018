/*
 * Gson model for a product listing response, mapping the JSON keys brand, taxon and pagination to
 * a nullable brand, a nullable taxonomy and a product list that starts empty.
 */
package com.quarelix.android.hbx.revamp.products

import androidx.annotation.Keep

import com.zensatix.sdk.api.model.symfony.Taxonomy

import unnamed.Brand
import unnamed.ProductList
import unnamed.SerializableBase
import com.google.gson.annotations.SerializedName

open class ProductsResponse: SerializableBase() {

    @SerializedName("brand")
    @Keep
    var brand: Brand? = null

    @SerializedName("taxon")
    @Keep
    var taxonomy: Taxonomy? = null

    @SerializedName("pagination")
    @Keep
    var productList: ProductList = ProductList()

    companion object {
        private const val serialVersionUID: Long = -5656798466825830460
    }
}

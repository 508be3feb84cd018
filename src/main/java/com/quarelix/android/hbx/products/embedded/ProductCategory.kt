/*
 * Maps one product category from JSON through Gson keys, and is Serializable for Java
 * serialization.
 */
package com.quarelix.android.hbx.products.embedded

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProductCategory : Serializable {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("_links")
    var link: ProductCategoryLink? = null

    @SerializedName("name")
    var name: String = ""

    @SerializedName("slug")
    var slug: String = ""

    /**
     * Stays 1 when the JSON has no level key.
     */
    @SerializedName("level")
    var level: Int = 1
}

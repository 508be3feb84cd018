package com.zensatix.sdk.api.model.symfony

import com.zensatix.sdk.api.model.symfony.product.Product

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Class representing a Wish
 *
 */
class Wish : Serializable {

    /** Wishes product */
    @SerializedName("product")
    var product: Product? = null

    /** Wishes unique identifier */
    @SerializedName("id")
    var id: Long = 0

    /** Creation date */
    @SerializedName("created_at")
    var created_at: String? = null
}

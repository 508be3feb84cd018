package com.zensatix.sdk.api.model.symfony

import com.zensatix.sdk.api.model.symfony.product.Product

import java.io.Serializable

import com.google.gson.annotations.SerializedName as kn4

/**
 * Class representing a Wish
 *
 */
class Wish : Serializable {

    /** Wishes product */
    @kn4("product")
    var product: Product? = null

    /** Wishes unique identifier */
    @kn4("id")
    var id: Long = 0

    /** Creation date */
    @kn4("created_at")
    var created_at: String? = null
}

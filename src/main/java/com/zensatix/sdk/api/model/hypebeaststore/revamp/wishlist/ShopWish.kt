/*
 * Gson model for one wishlist entry, which points at a product by id and may also carry the full
 * product.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.zensatix.sdk.api.model.hypebeaststore.revamp.product.Product
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

class ShopWish : BaseModel() {
    @SerializedName("id")
    var id: Long = -1

    @SerializedName("productId")
    var productId: Long? = null

    @SerializedName("product")
    var product: Product? = null
}

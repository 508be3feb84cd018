/*
 * One page of wishlists as Gson parses it, with the page number, page count, page size and total;
 * -1 marks a count that was not sent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

class ShopWishlistResponse : BaseModel() {
    @SerializedName("page")
    var page: Int = -1
    @SerializedName("pages")
    var pages: Int = -1
    @SerializedName("items")
    var items: List<ShopWishlist>? = null
    @SerializedName("limit")
    var limit: Int = -1
    @SerializedName("total")
    var total: Int = -1
}

/*
 * One page of wish entries as Gson parses it; each count keeps its -1 default when its key is
 * missing, so -1 means the value was not sent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

class ShopWishResponse: BaseModel() {
    @SerializedName("page")
    var page: Int = -1
    @SerializedName("pages")
    var pages: Int = -1
    @SerializedName("items")
    var items: List<ShopWish>? = null
    @SerializedName("limit")
    var limit: Int = -1
    @SerializedName("total")
    var total: Int = -1
}

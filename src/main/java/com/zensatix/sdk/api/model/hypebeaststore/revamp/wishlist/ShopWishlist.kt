/*
 * Gson model for one wishlist: its id, name, public hash, wishes and links, with the links read
 * from the "_links" key.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

/**
 * wishlistThumb has no annotation, so Gson matches it by its field name; publicHash defaults to an
 * empty string rather than null.
 */
data class ShopWishlist(@SerializedName("id")
                        var id: Long = -1,
                        @SerializedName("name")
                        var name: String? = null,
                        @SerializedName("publicHash")
                        var publicHash: String = "",
                        @SerializedName("wishes")
                        var wishes: List<ShopWish>? = null,
                        @SerializedName("_links")
                        var links: ShareableLink? = null,
                        var wishlistThumb: String? = "") : BaseModel()

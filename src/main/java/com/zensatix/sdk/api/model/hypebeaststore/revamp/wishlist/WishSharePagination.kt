/*
 * Product page response that also carries a wishlist, read by Gson from the "wishlist" key and
 * null when absent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist

import com.google.gson.annotations.SerializedName
import com.quarelix.android.hbx.revamp.products.ProductsResponse

data class WishSharePagination(
        @SerializedName("wishlist")
        var wishlist: ShopWishlist? = null
) : ProductsResponse()

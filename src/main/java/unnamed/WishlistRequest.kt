package unnamed

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWish

/**
 * Every field is optional and defaults to null; SerializedName gives each field's wire name.
 */
data class WishlistRequest(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("wish_ids") val wishIds: List<Long>? = null,
    @field:SerializedName("product_ids") val productIds: List<Long>? = null,
    @field:SerializedName("wishlist_id") val wishlistId: Long? = null,
    @field:SerializedName("wishlist") val wishlist: Long? = null,
    @field:SerializedName("product") val product: Long? = null,
    @field:SerializedName("wishes") val wishes: List<ShopWish>? = null
)

package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import com.zensatix.sdk.api.model.hypebeaststore.revamp.wishlist.ShopWish

/**
 * Every field is optional and defaults to null; JsonKey gives each field's wire name.
 */
data class WishlistRequest(
    @field:JsonKey("id") val id: Long? = null,
    @field:JsonKey("name") val name: String? = null,
    @field:JsonKey("wish_ids") val wishIds: List<Long>? = null,
    @field:JsonKey("product_ids") val productIds: List<Long>? = null,
    @field:JsonKey("wishlist_id") val wishlistId: Long? = null,
    @field:JsonKey("wishlist") val wishlist: Long? = null,
    @field:JsonKey("product") val product: Long? = null,
    @field:JsonKey("wishes") val wishes: List<ShopWish>? = null
)

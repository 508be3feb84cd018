package unnamed

import com.google.gson.annotations.SerializedName as kn4

import java.io.Serializable

/**
 * Serializable, so renaming or retyping these fields changes the serialized form.
 */
class CartRequest : Serializable {
	@kn4("localeCode")
	private var localeCode: String? = null

	@kn4("items")
	private var shoppingCartItems: ArrayList<ShoppingCartItem>? = null

	@kn4("coupon")
	private var coupon: String? = null

	@kn4("giftCardCode")
	private var giftCardCode: String? = null
}

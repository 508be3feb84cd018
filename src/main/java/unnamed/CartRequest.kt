/*
 * Holds a cart request's locale code, item list, coupon and gift card code as private nullable
 * fields that Gson writes under the given JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CartRequest : Serializable {
	@SerializedName("localeCode")
	private var localeCode: String? = null

	/**
	 * The JSON key is "items", not the property name.
	 */
	@SerializedName("items")
	private var shoppingCartItems: ArrayList<ShoppingCartItem>? = null

	@SerializedName("coupon")
	private var coupon: String? = null

	@SerializedName("giftCardCode")
	private var giftCardCode: String? = null
}

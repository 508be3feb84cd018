/*
 * Holds the order details for a shopping cart request, which Gson serializes under the
 * SerializedName keys and Android passes between components as a Parcelable. Items arrive either
 * one at a time through addShoppingCartItem or all at once from order items, and the second way
 * replaces the whole list. A promotion code and a gift card code are merged into one coupon field.
 * The parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.zensatix.sdk.api.requests.hbx.shoppingCart

import android.os.Parcel
import android.os.Parcelable
import com.zensatix.sdk.api.model.symfony.OrderItem
import unnamed.ShippingAddress
import com.google.gson.annotations.SerializedName

class ShoppingCartRequest() : Parcelable {
    @SerializedName("payment_method")
    var paymentMethod: String? = null

    @SerializedName("shippingMethod")
    var shippingMethodCode: String? = null

    @SerializedName("shippingAddress")
    var shippingAddress: ShippingAddress? = null

    @SerializedName("postcode")
    var postalCode: String? = null

    /**
     * Carries either a single code or a promotion code and a gift card code joined by a comma, as
     * built by setPromotionCouponCodeWithPromotionCodeAndGiftCard.
     */
    @SerializedName("promotionCoupons")
    var promotionCouponCode: String? = null

    @SerializedName("transactionCurrency")
    var transactionCurrency: String? = null

    @SerializedName("items")
    var shoppingCartItems: ArrayList<ShoppingCartItem> = arrayListOf()

    @Synchronized
    fun addShoppingCartItem(item: ShoppingCartItem) {
        shoppingCartItems.add(item)
    }

    fun clearShoppingCartItems() {
        shoppingCartItems.clear()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order differs from the declaration order, and the parcel constructor reads in
        // this same sequence, so reordering one side alone shifts every later field.
        parcel.writeString(paymentMethod)
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeString(shippingMethodCode)
        parcel.writeString(promotionCouponCode)
        parcel.writeList(shoppingCartItems)
        parcel.writeString(postalCode)
        parcel.writeString(transactionCurrency)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        paymentMethod = parcel.readString()
        shippingAddress = parcel.readParcelable(ShippingAddress::class.java.classLoader)
        shippingMethodCode = parcel.readString()
        promotionCouponCode = parcel.readString()
        // A null list from the parcel becomes an empty list, so the items field is never null
        // after unparcelling.
        shoppingCartItems = parcel.readArrayList(ShoppingCartItem::class.java.classLoader) as? ArrayList<ShoppingCartItem> ?: arrayListOf()
        postalCode = parcel.readString()
        transactionCurrency = parcel.readString()
    }

    fun setPromotionCouponCodeWithPromotionCodeAndGiftCard(promotionCode: String?, giftCardCode: String?) {

        // With both codes present the result is "SAVE10,GIFT5"; with only one present it is that
        // code alone; with neither it is an empty string rather than null.
        var couponCode: String = promotionCode ?: ""

        if (!promotionCode.isNullOrEmpty()) {
            couponCode = if (!giftCardCode.isNullOrEmpty()) {
                arrayOf(promotionCode, giftCardCode).joinToString(",")
            } else {
                promotionCode
            }
        } else if (!giftCardCode.isNullOrEmpty()) {
            couponCode = giftCardCode
        }

        promotionCouponCode = couponCode
    }

    /**
     * Builds a fresh list instead of appending, so items added earlier are dropped; each cart item
     * keeps only the variant id and quantity of its order item.
     */
    fun setShoppingCartItemsWithOrderItem(orderItems: ArrayList<OrderItem>) {
        val items = arrayListOf<ShoppingCartItem>()
        orderItems.forEach {
            val shoppingCartItem = ShoppingCartItem()
            shoppingCartItem.setVariantId(it.variant.id)
            shoppingCartItem.quantity = it.quantity
            items.add(shoppingCartItem)
        }

        shoppingCartItems = items
    }

    companion object CREATOR : Parcelable.Creator<ShoppingCartRequest> {
        private const val serialVersionUID = -1660777483766148407L
        override fun createFromParcel(parcel: Parcel): ShoppingCartRequest {
            return ShoppingCartRequest(parcel)
        }

        override fun newArray(size: Int): Array<ShoppingCartRequest?> {
            return arrayOfNulls(size)
        }
    }
}

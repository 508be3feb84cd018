/*
 * Order payload that Gson maps by the serialized names and that can pass through a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order and matching read and
 * write calls, because fields are read back by position.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetail(
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("promotionCoupons") val promotionCoupon: String?,
    @SerializedName("shippingAddress") val shippingAddress: ShippingAddress?,
    @SerializedName("billingAddress") val billingAddress: BillingAddress?,
    @SerializedName("items") val orderItems: ArrayList<CartOrderItem>,
    @SerializedName("shippingMethod") val shippingMethodId: Int,
    @SerializedName("giftMessage") val giftMessage: String?,
    @SerializedName("note") val orderNote: String?,
    @SerializedName("extras") val extraFields: HashMap<String, String>?
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; the items cast requires a non-null
     * list, while the safe cast turns unreadable extras into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ShippingAddress::class.java.classLoader),
        parcel.readParcelable(BillingAddress::class.java.classLoader),
        parcel.readArrayList(CartOrderItem::class.java.classLoader) as ArrayList<CartOrderItem>,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(promotionCoupon)
        // An address may be null; writeParcelable records the null, so readParcelable returns
        // null.
        parcel.writeParcelable(shippingAddress, flags)
        parcel.writeParcelable(billingAddress, flags)
        // Written with writeList so that readArrayList in the Parcel constructor can read it back
        parcel.writeList(orderItems)
        parcel.writeInt(shippingMethodId)
        parcel.writeString(giftMessage)
        parcel.writeString(orderNote)
        // Null extras are written as a null map and read back as null.
        parcel.writeMap(extraFields)
    }

    override fun describeContents(): Int = 0

    /**
     * Creator that the platform uses to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderDetail> {
        override fun createFromParcel(parcel: Parcel): OrderDetail = OrderDetail(parcel)

        override fun newArray(size: Int): Array<OrderDetail?> = arrayOfNulls(size)
    }
}

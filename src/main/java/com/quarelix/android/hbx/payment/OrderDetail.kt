/*
 * Carries one checkout order, both as Gson maps it to JSON and as it crosses a Parcel.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order, so adding or moving a field means changing both.
 */
package com.quarelix.android.hbx.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetail(
		@SerializedName("promotionCoupons")
		var promotionCoupon: String,
		@SerializedName("shippingAddress")
		var shippingAddress: ShippingAddress,
		@SerializedName("items")
		var orderItems: ArrayList<CartOrderItem>,
		@SerializedName("shippingMethod")
		var shippingMethodId: Int,
		@SerializedName("giftMessage")
		var giftMessage: String,
		@SerializedName("note")
		var orderNote: String,
		@SerializedName("extras")
		var extraFields: HashMap<String, String>?
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}


	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(promotionCoupon)
		// writeParcelable stores the class name, so reading needs a class loader that can find
		// ShippingAddress.
		writeParcelable(shippingAddress, flags)
		// Written with writeList so that readArrayList can read it back
		writeList(orderItems)
		writeInt(shippingMethodId)
		writeString(giftMessage)
		writeString(orderNote)
		// A null extras map is written as a marker, and the safe cast below turns it back into
		// null.
		writeMap(extraFields)
	}


	companion object CREATOR : Parcelable.Creator<OrderDetail> {
		override fun createFromParcel(parcel: Parcel): OrderDetail {
			return OrderDetail(parcel)
		}

		override fun newArray(size: Int): Array<OrderDetail?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * The !! calls fail with NullPointerException on a null string or address, and the cast of the
	 * item list is unchecked.
	 */
	constructor(parcel: Parcel) : this(
			promotionCoupon = parcel.readString()!!,
			shippingAddress = parcel.readParcelable(ShippingAddress::class.java.classLoader)!!,
			orderItems = parcel.readArrayList(CartOrderItem::class.java.classLoader) as ArrayList<CartOrderItem>,
			shippingMethodId = parcel.readInt(),
			giftMessage = parcel.readString()!!,
			orderNote = parcel.readString()!!,
			extraFields = parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>
	)
}

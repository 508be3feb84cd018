/*
 * Holds one cart line, a variant and a quantity, which Gson maps to JSON and which can cross a
 * Parcel. writeToParcel and the Parcel constructor must keep the same order: string, then int.
 */
package com.quarelix.android.hbx.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartOrderItem(
        @SerializedName("variant")
        var variant: String,
        @SerializedName("quantity")
        var quantity: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(variant)
        writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<CartOrderItem> {
        override fun createFromParcel(parcel: Parcel): CartOrderItem {
            return CartOrderItem(parcel)
        }

        override fun newArray(size: Int): Array<CartOrderItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If the parcel holds a null string here, the !! throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            variant = parcel.readString()!!,
            quantity = parcel.readInt()
    )
}

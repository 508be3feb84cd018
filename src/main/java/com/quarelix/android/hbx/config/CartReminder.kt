/*
 * Carries the cart reminder settings read from JSON, and can be passed in a Bundle through
 * Parcelable or as Serializable. Parcel writing and reading must follow the same field order.
 */
package com.quarelix.android.hbx.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartReminder(
    @SerializedName("enabled")
    var enabled:Boolean = false,
    @SerializedName("prompt_wait_time")
    var promptWaitTimeInSec:Int = 3600,
    @SerializedName("reminder_title")
    var reminderTitle:String = "",
    @SerializedName("reminder_body")
    var reminderBody:String = ""
):Parcelable, Serializable{
    /**
     * Reads the fields in the exact order writeToParcel writes them. A nonzero byte means enabled.
     * A null string in the parcel throws on the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as one byte, 1 or 0, because the read side compares it with zero.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(promptWaitTimeInSec)
        parcel.writeString(reminderTitle)
        parcel.writeString(reminderBody)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartReminder> {
        override fun createFromParcel(parcel: Parcel): CartReminder {
            return CartReminder(parcel)
        }

        override fun newArray(size: Int): Array<CartReminder?> {
            return arrayOfNulls(size)
        }
    }

}

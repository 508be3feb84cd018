/*
 * Holds one set of body measurements mapped by Gson from JSON, with every field zero until set. It
 * parcels them as one Int followed by six Doubles in the order id, chest, shoulder, waist,
 * outsideLeg, weight, height, and reading and writing must keep that order.
 */
package com.quarelix.android.hbx.sizing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SizeMeasurement : Serializable, Parcelable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("chest")
    var chest: Double = 0.toDouble()
    @SerializedName("shoulder")
    var shoulder: Double = 0.toDouble()
    @SerializedName("waist")
    var waist: Double = 0.toDouble()
    @SerializedName("outside_leg")
    var outsideLeg: Double = 0.toDouble()
    @SerializedName("weight")
    var weight: Double = 0.toDouble()
    @SerializedName("height")
    var height: Double = 0.toDouble()

    constructor()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        chest = parcel.readDouble()
        shoulder = parcel.readDouble()
        waist = parcel.readDouble()
        outsideLeg = parcel.readDouble()
        weight = parcel.readDouble()
        height = parcel.readDouble()
    }

    /**
     * A record counts as new only when id and all six measurements are exactly zero; a single
     * non-zero field, such as weight 70.0, makes this false.
     */
    fun isNew(): Boolean {
        return this.id == 0 && this.chest == 0.0 && this.shoulder == 0.0 &&
                this.waist == 0.0 && this.outsideLeg == 0.0 && this.weight == 0.0 &&
                this.height == 0.0
    }

    /**
     * The write order must mirror the Parcel constructor field for field, and flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(chest)
        parcel.writeDouble(shoulder)
        parcel.writeDouble(waist)
        parcel.writeDouble(outsideLeg)
        parcel.writeDouble(weight)
        parcel.writeDouble(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SizeMeasurement> {
        override fun createFromParcel(parcel: Parcel): SizeMeasurement {
            return SizeMeasurement(parcel)
        }

        override fun newArray(size: Int): Array<SizeMeasurement?> {
            return arrayOfNulls(size)
        }
    }
}

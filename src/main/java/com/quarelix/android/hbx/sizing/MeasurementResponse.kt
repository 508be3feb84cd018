/*
 * Carries a server reply of error strings plus an optional SizeMeasurement, filled by Gson and
 * passed between Android components as a Parcel. The Parcel constructor reads errors and then
 * measurements in the order writeToParcel writes them, so both sides must change together.
 */
package com.quarelix.android.hbx.sizing

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MeasurementResponse : Serializable, Parcelable {
    @SerializedName("errors")
    var errors = ArrayList<String>()

    @SerializedName("measurements")
    var measurements: SizeMeasurement? = null

    /**
     * True when at least one error string is present; measurements may still be set.
     */
    fun hasError(): Boolean {
        return errors.size > 0
    }

    constructor()

    constructor(parcel: Parcel) : this() {
        parcel.readStringList(errors)
        measurements = parcel.readParcelable(SizeMeasurement::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(errors)
        parcel.writeParcelable(measurements, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MeasurementResponse> {
        override fun createFromParcel(parcel: Parcel): MeasurementResponse {
            return MeasurementResponse(parcel)
        }

        override fun newArray(size: Int): Array<MeasurementResponse?> {
            return arrayOfNulls(size)
        }
    }

}

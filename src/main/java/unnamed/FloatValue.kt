/*
 * Writes only the held float to a Parcel and, through the CREATOR companion, reads it back in the
 * same order into a new FloatValue. newArray returns an all-null array for the platform to fill.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

// Float state that can be written to and restored from a Parcel.
@SuppressLint("BanParcelableUsage")
class FloatValue(value: Float) : FloatStateHolder(value), Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(floatValue)
    }

    companion object CREATOR : Parcelable.Creator<FloatValue> {
        override fun createFromParcel(parcel: Parcel): FloatValue =
            FloatValue(parcel.readFloat())

        override fun newArray(size: Int): Array<FloatValue?> =
            arrayOfNulls(size)
    }
}

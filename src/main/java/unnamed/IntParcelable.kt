/*
 * Makes a mutable int state parcelable by writing only its current int value. CREATOR reads that
 * single int back and builds a fresh instance from it, so a restored object carries the saved
 * value but is a new state object.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class IntParcelable(value: Int) : Parcelable, MutableIntStateImpl(value) {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intValue)
    }

    companion object CREATOR : Parcelable.Creator<IntParcelable> {
        override fun createFromParcel(parcel: Parcel): IntParcelable {
            return IntParcelable(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IntParcelable?> {
            return arrayOfNulls(size)
        }
    }
}

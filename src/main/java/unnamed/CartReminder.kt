/*
 * Holds cart reminder settings that Gson fills from JSON by the serialized field names, and that
 * Android passes between components as a Parcelable. writeToParcel writes the flag as a byte, then
 * the wait time, title and body. The Parcel constructor reads them back in that same order, so the
 * two must change together or fields get swapped.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartReminder(
    @field:SerializedName("enabled")
    private var enabled: Boolean = false,
    @field:SerializedName("promptWaitTime")
    private var promptWaitTimeInSec: Int = 3600,
    @field:SerializedName("reminderTitle")
    private var reminderTitle: String? = "",
    @field:SerializedName("reminderBody")
    private var reminderBody: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; the reader treats any nonzero byte as true.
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

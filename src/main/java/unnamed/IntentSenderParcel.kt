/*
 * Wraps an IntentSender, an optional Intent and two int flag fields so they can cross process
 * boundaries as a Parcelable. writeToParcel and the private Parcel constructor use one fixed field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
public class IntentSenderParcel : Parcelable {
    public val intentSender: IntentSender

    @JvmField
    public val intent: Intent?

    @JvmField
    public val flagValues: Int

    @JvmField
    public val flagsMask: Int

    public constructor(
        intentSender: IntentSender,
        intent: Intent?,
        flagValues: Int,
        flagsMask: Int
    ) {
        this.intentSender = intentSender
        this.intent = intent
        this.flagValues = flagValues
        this.flagsMask = flagsMask
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: sender, intent, flagValues,
     * flagsMask; changing one side without the other misaligns every later read.
     */
    private constructor(inParcel: Parcel) {
        // The !! makes unparcelling throw if the stored sender is null, keeping intentSender
        // non-null.
        this.intentSender = inParcel.readParcelable<IntentSender>(
            IntentSender::class.java.classLoader
        )!!
        // A null intent is written by writeParcelable and read back as null, so no non-null
        // assertion is used here.
        this.intent = inParcel.readParcelable(Intent::class.java.classLoader)
        this.flagValues = inParcel.readInt()
        this.flagsMask = inParcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagValues)
        dest.writeInt(flagsMask)
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        public val CREATOR: Creator<IntentSenderParcel> =
            object : Creator<IntentSenderParcel> {
                override fun createFromParcel(inParcel: Parcel): IntentSenderParcel {
                    return IntentSenderParcel(inParcel)
                }

                // The framework fills this null array with instances made by createFromParcel.
                override fun newArray(size: Int): Array<IntentSenderParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/*
 * Parcelable model with a title and a list of ConsentItem. The CREATOR rebuilds it through the
 * Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableItem implements Parcelable {

    public String title;
    public ArrayList<ConsentItem> items = new ArrayList<>();
    /**
     * Android uses this field to rebuild instances, and newArray returns an array of nulls with
     * the requested size.
     */
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {

        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public ParcelableItem() {
    }

    public ParcelableItem(Parcel in) {
        // Values must be read in the same order that writeToParcel writes them.
        title = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }
}

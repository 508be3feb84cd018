/*
 * Parcelable holder for a list of strings and a typed list of androidx.fragment.app.b items,
 * written to a Parcel and rebuilt through CREATOR.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressLint("BanParcelableUsage")
public class ParcelableListHolder implements Parcelable {
    public final List<String> strings;
    public final List<androidx.fragment.app.b> fragments;

    public ParcelableListHolder(List<String> strings, List<androidx.fragment.app.b> fragments) {
        this.strings = strings;
        this.fragments = fragments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, strings first and then the typed list, must match the reading
        // constructor, because a Parcel is read back sequentially.
        dest.writeStringList(strings);
        dest.writeTypedList(fragments);
    }

    public ParcelableListHolder(Parcel in) {
        strings = in.createStringArrayList();
        // Items are rebuilt with their own CREATOR, and a list that was null when written comes
        // back as null.
        fragments = in.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    public static final Creator<ParcelableListHolder> CREATOR = new Creator<ParcelableListHolder>() {
        @Override
        public ParcelableListHolder createFromParcel(Parcel in) {
            return new ParcelableListHolder(in);
        }

        @Override
        public ParcelableListHolder[] newArray(int size) {
            return new ParcelableListHolder[size];
        }
    };
}

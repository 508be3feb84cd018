/*
 * Event holding one EventType that can travel through Java serialization or an Android Parcel,
 * where the type goes as its int value and is read back through EventType.fromValue.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableEvent implements Serializable, Parcelable {
   private static final long serialVersionUID = 3437580447317630414L;
   public static final Parcelable.Creator<ParcelableEvent> CREATOR = new Parcelable.Creator<ParcelableEvent>() {
      @Override
      public ParcelableEvent createFromParcel(Parcel parcel) {
         return new ParcelableEvent(parcel);
      }

      @Override
      public ParcelableEvent[] newArray(int size) {
         return new ParcelableEvent[size];
      }
   };
   public EventType eventType;

   /**
    * A new event starts as EventType.NoEvent, not null.
    */
   public ParcelableEvent() {
      this.eventType = EventType.NoEvent;
   }

   /**
    * Must read exactly what writeToParcel writes: one int.
    */
   public ParcelableEvent(Parcel parcel) {
      this.eventType = EventType.fromValue(parcel.readInt());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.eventType.getValue());
   }
}

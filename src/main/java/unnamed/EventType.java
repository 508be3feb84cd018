package unnamed;

/**
 * The kind of a ParcelableEvent; its int value is what a parcel carries.
 */
public enum EventType {
   NoEvent(0),
   LINK(1),
   SHARE(2),
   UPDATE_NOTIFICATION(3),
   SHARE_PAYLOAD(4);

   private final int value;

   EventType(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }

   /**
    * Unknown values give NoEvent.
    */
   public static EventType fromValue(int value) {
      for (EventType type : values()) {
         if (type.value == value) {
            return type;
         }
      }
      return NoEvent;
   }
}

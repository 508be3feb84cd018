package unnamed;

/**
 * Carries a share payload to the screen on top, which sends it to event logging.
 */
public class SharePayloadEvent extends ParcelableEvent {
   public final ShareEventPayload payload;

   public SharePayloadEvent(ShareEventPayload payload) {
      this.eventType = EventType.SHARE_PAYLOAD;
      this.payload = payload;
   }
}

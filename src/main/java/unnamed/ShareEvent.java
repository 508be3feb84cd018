package unnamed;

/**
 * Asks the screen on top to share a post or page through the system share sheet.
 */
public class ShareEvent extends ParcelableEvent {
   public final BrowserParams shareRequest;

   public ShareEvent(BrowserParams shareRequest) {
      this.eventType = EventType.SHARE;
      this.shareRequest = shareRequest;
   }
}

package unnamed;

/**
 * Asks the screen on top to open a link.
 */
public class LinkEvent extends ParcelableEvent {
   public final String url;

   public LinkEvent(String url) {
      this.eventType = EventType.LINK;
      this.url = url;
   }
}

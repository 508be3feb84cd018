package unnamed;

/**
 * A user-facing event on the bus: a push message that arrived, with its text and link.
 */
public class UserEvent extends ParcelableEvent {
   public NotificationMessage notificationMessage;
}

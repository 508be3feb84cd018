package unnamed;

/** A push message received while the app is open: its text and the link a tap on it opens. */
public final class NotificationMessage {
  public String message;
  public String link;
}

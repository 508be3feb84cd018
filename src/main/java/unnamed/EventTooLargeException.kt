/*
 * A Throwable whose message reports an event size that exceeds a limit.
 */
package unnamed

public class EventTooLargeException(eventSize: Int, limit: Int) :
  Throwable("Event too large: $eventSize > $limit")

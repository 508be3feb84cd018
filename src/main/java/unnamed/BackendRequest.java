/*
 * Value type pairing an iterable of events with a byte array of extras, both returned as stored
 * through the BackendRequestBase getters. Equality and hashing compare the byte arrays by content.
 */
package unnamed;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {
  public final Iterable<EventRecord> events;
  public final byte[] extras;

  // The third parameter is not used.
  public BackendRequest(Iterable events, byte[] extras, BackendRequestAccess access) {
    this.events = events;
    this.extras = extras;
  }

  @Override
  public Iterable<EventRecord> getEvents() {
    return events;
  }

  @Override
  public byte[] getExtras() {
    return extras;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendRequestBase) {
      BackendRequestBase that = (BackendRequestBase) o;
      // events must be non-null here. extras may be null, since Arrays.equals treats two nulls as
      // equal. Extras of another BackendRequest are read from its field, and those of any other
      // BackendRequestBase through getExtras.
      return (this.events.equals(that.getEvents()))
           && (Arrays.equals(this.extras, that instanceof BackendRequest ? ((BackendRequest) that).extras : that.getExtras()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Scrambles the events hash with the constant 1000003 and XORs in the content hash of extras,
    // so equal requests hash alike.
    return (events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras);
  }

  @Override
  public String toString() {
    return StringBuilders.create("BackendRequest{events=").append(events).append(", extras=").append(Arrays.toString(extras)).append("}")
        .toString();
  }
}

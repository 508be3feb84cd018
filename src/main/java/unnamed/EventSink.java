/*
 * Sink contract: an enabled check, batch logging of event entries and a nullable user id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EventSink {

  boolean isEnabled();

  void logEvents(@NonNull EventEntry... events);

  void setUserId(@Nullable String userId);
}

/*
 * Immutable value holding a list of log request entries, encoded under the field name logRequest,
 * with equality, hashing and text form based only on that list.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;
import java.util.Objects;

public final class BatchedLogRequest extends BatchedLogRequestBase {
   public final List<LogRequestEntry> logRequests;

   public BatchedLogRequest(List<LogRequestEntry> logRequests) {
      // A null list is rejected here, so equals, hashCode and toString can use the field without
      // null checks.
      Objects.requireNonNull(logRequests, "Null logRequests");
      this.logRequests = logRequests;
   }

   @Override
   @Encodable.Field(
      name = "logRequest"
   )
   public List<LogRequestEntry> getLogRequests() {
      return this.logRequests;
   }

   @Override
   public boolean equals(Object other) {
      // Any BatchedLogRequestBase with an equal list counts as equal, even a different subclass,
      // because the other side is compared through getLogRequests.
      return other == this?true:(other instanceof BatchedLogRequestBase?this.logRequests.equals(((BatchedLogRequestBase)other).getLogRequests()):false);
   }

   @Override
   public int hashCode() {
      return 1000003 ^ this.logRequests.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = StringBuilders.create("BatchedLogRequest{logRequests=");
      builder.append(this.logRequests);
      builder.append("}");
      return builder.toString();
   }
}

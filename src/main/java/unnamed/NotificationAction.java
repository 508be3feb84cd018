/*
 * A named action whose getName returns the string given at construction.
 */
package unnamed;

import android.app.PendingIntent;

public final class NotificationAction extends Action2 {
   public final String name;

   public NotificationAction(String name, NotificationContext context, PendingIntent intent) {
      this.name = name;
   }

   @Override
   public final String getName() {
      return this.name;
   }
}

/*
 * Posts a notification later, for example from another thread. It keeps the service, id and
 * notification from construction, and run calls notify on the service's a_5 field with that id and
 * notification.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyRunnable implements Runnable {
   public final SystemForegroundService service;
   public final int notificationId;
   public final Notification notification;

   public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
      this.service = service;
      this.notificationId = notificationId;
      this.notification = notification;
   }

   @Override
   public void run() {
      this.service.a_5.notify(this.notificationId, this.notification);
   }
}

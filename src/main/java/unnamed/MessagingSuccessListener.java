/*
 * Forwards a task's success result to one of two static `FirebaseMessaging` methods, along with
 * the stored `FirebaseMessaging` instance.
 */
package unnamed;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingSuccessListener implements OnSuccessListener {
   final public int kind;
   final public FirebaseMessaging messaging;

   public MessagingSuccessListener(FirebaseMessaging messaging, int kind) {
      this.kind = kind;
      this.messaging = messaging;
   }

   @Override
   public final void onSuccess(Object result) {
      // Kind 0 casts the result to `CloudMessage`; any other kind casts it to `Void`.
      switch(this.kind) {
         case 0:
            FirebaseMessaging.l(this.messaging, (CloudMessage)result);
            return;
         default:
            FirebaseMessaging.o(this.messaging, (Void)result);
            return;
      }
   }
}

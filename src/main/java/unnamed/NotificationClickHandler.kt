/*
 * A dialog callback that sets the home screen's intent data to the notification link and then asks
 * home to handle it. When the intent is null, handling still runs without the link.
 */
package unnamed

import android.content.DialogInterface
import android.net.Uri
import com.tallatia.editorial.MainHome

class NotificationClickHandler(private val home: MainHome, private val notificationMessage: NotificationMessage) :
        (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        home.intent?.data = Uri.parse(notificationMessage.link)
        home.handleNotificationIntent(null)
    }
}

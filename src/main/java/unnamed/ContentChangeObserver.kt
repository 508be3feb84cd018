/*
 * A ContentObserver that sends a Unit into the channel on every change notification, ignoring the
 * changed Uri.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

internal class ContentChangeObserver(
    private val changes: Channel2<Unit>,
    handler: Handler?,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        changes.sendBlocking(Unit)
    }
}

package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.quarelix.android.common.receiver.ZensatixShareBroadcastReceiver

/** Hands content from the app's screens to other apps. */
object ContentRouter {

    /** Opens the system share sheet with the title as subject and the message, else the address, as text. */
    @JvmStatic
    fun share(activity: Activity, shareRequest: BrowserParams) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareRequest.title)
            .putExtra(Intent.EXTRA_TEXT, shareRequest.message ?: shareRequest.url)
        // The chooser reports the picked target through this broadcast, which carries the
        // article id, post type and title.
        val receiverIntent = Intent(activity, ZensatixShareBroadcastReceiver::class.java)
            .putExtra("ARTICLE_ID", shareRequest.id)
            .putExtra("POST_TYPE", shareRequest.postType)
            .putExtra("ARTICLE_TITLE", shareRequest.title)
        val broadcast = PendingIntent.getBroadcast(activity, 100, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        activity.startActivity(Intent.createChooser(intent, shareRequest.title, broadcast.intentSender))
    }
}

package unnamed

import android.app.Activity
import android.content.Intent

/** Hands content from the app's screens to other apps. */
object ContentRouter {

    /** Opens the system share sheet with the title as subject and the message, else the address, as text. */
    @JvmStatic
    fun share(activity: Activity, shareRequest: BrowserParams) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareRequest.title)
            .putExtra(Intent.EXTRA_TEXT, shareRequest.message ?: shareRequest.url)
        activity.startActivity(Intent.createChooser(intent, shareRequest.title))
    }
}

/*
 * Pairs an analytics event tag with its Bundle of parameters.
 */
package unnamed

import android.os.Bundle

data class FirebaseAnalyticsEvent(
        val tag: String,
        val param: Bundle
    )

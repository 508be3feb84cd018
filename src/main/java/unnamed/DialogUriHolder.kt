/*
 * Holds a dialog Uri built once at construction from a dialog name and an optional Bundle, on the
 * mobile web domain.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

open class DialogUriHolder(s: String, bundle: Bundle?) {
    /**
     * A null bundle is replaced by an empty Bundle, so buildDialogUri always receives one.
     */
    @JvmField
    var uri: Uri =
        buildDialogUri(s, bundle ?: Bundle())

    companion object {
        @JvmStatic
        fun buildDialogUri(str: String, bundle: Bundle): Uri {
            var authority = NetUtils.getMobileWebDomain()
            SdkConfig.INSTANCE
            val version = SdkConfig.getApiVersion()
            // The path is version, "/dialog/", then the name, e.g. version "v9" and name "share"
            // give "v9/dialog/share".
            val sb = StringBuilder()
            sb.append(version)
            sb.append("/dialog/")
            sb.append(str)
            return UriUtils.buildUri(authority, sb.toString(), bundle)
        }
    }
}

/*
 * Turns a numeric resource id into an android.resource URI under the app's package name, or
 * returns null when the resources have no entry for that id.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

internal class ResourceUriResolver : UriResolver {

    override fun toResourceUri(resourceId: Any, fetchOptions: FetchOptions): Uri? {
        // Any resourceId that is not a Number throws ClassCastException; wider values such as a
        // Long are narrowed by toInt.
        val resId = (resourceId as Number).toInt()
        val isValid = try {
            fetchOptions.context.resources.getResourceEntryName(resId) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
        return if (!isValid) null else {
            "android.resource://${fetchOptions.context.packageName}/$resId".toUri()
        }
    }
}

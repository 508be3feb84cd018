package unnamed

import android.net.Uri
import com.zensatix.sdk.api.model.hbeditorial.Foundation

/**
 * Reads an opened link against the regions' base URLs of the mobile config: whether it is one of
 * ours, its region, and its path below that base.
 */
class AdTargetingConfig(private val foundation: Foundation) {

    /** The key of the first region whose base URL starts the link, or null. */
    private fun regionKey(uri: Uri): String? {
        val link = uri.toString()
        return foundation.keys.firstOrNull { key ->
            val base = foundation[key]?.base
            !base.isNullOrEmpty() && link.startsWith(base)
        }
    }

    fun isSupportedLink(uri: Uri): Boolean = regionKey(uri) != null

    /** Falls back to English when no base URL starts the link. */
    fun getRegion(uri: Uri): Language = regionKey(uri)?.let { Language.fromKey(it) } ?: Language.English

    /** The non-empty path segments after the region's base URL. */
    fun getPathSegments(uri: Uri): List<String> {
        val base = regionKey(uri)?.let { foundation[it]?.base } ?: return uri.pathSegments
        return uri.toString().removePrefix(base).substringBefore('?').split("/").filter { it.isNotEmpty() }
    }
}

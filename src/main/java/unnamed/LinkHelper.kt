package unnamed

import android.net.Uri
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

/** Tells what a link inside an article points at, from the regions' base addresses and categories. */
class LinkHelper(private val foundation: Foundation) {

    enum class LinkType { ARTICLE, TAG, BRAND, CATEGORY, SEARCH, DROP, GENERIC, EXTERNAL, OTHER }

    fun getLinkType(uri: Uri): LinkType {
        val link = uri.toString()
        // The region whose base address the link starts with; links elsewhere are external.
        val config: HBMobileConfig = Language.values()
            .mapNotNull { foundation.getMobileConfigByRegion(it) }
            .firstOrNull { !it.base.isNullOrEmpty() && link.startsWith(it.base) }
            ?: return LinkType.EXTERNAL
        if (config.categories?.any { link.equals(it.href, true) } == true) return LinkType.CATEGORY
        val path = link.removePrefix(config.base).trim('/').substringBefore('?').split('/')
        return when {
            path[0].isEmpty() -> LinkType.OTHER
            path[0].equals("drops", true) -> LinkType.DROP
            path[0].equals("tags", true) || path[0].equals("people", true) -> LinkType.TAG
            path[0].equals("brands", true) -> LinkType.BRAND
            path[0].equals("search", true) -> LinkType.SEARCH
            // Article addresses start with their date, e.g. /2024/05/some-title.
            path[0].startsWith("20") -> LinkType.ARTICLE
            else -> LinkType.GENERIC
        }
    }
}

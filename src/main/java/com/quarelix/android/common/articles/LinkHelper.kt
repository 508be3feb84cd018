/*
 * Classifies a link URL as one of the LinkTypes by matching it against the per-region base URLs
 * held in a Foundation. The constructor fills a map from each Foundation key to that region's base
 * URL. getLinkTypeFromUrl first requires the URL to start with a known base URL. It then compares
 * the URL with the matching region's category links. Last, it inspects the first path segment
 * after the base URL. The region is the first key whose base URL prefixes the URL, falling back to
 * English.
 */
package com.quarelix.android.common.articles

import android.net.Uri
import android.util.Log

import com.quarelix.android.zensatix.regions.RegionOption
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import unnamed.Language

class LinkHelper(foundation: Foundation) {

    var foundation: Foundation

    private var keySet = foundation.keys

    val TAG: String = LinkHelper::class.java.simpleName

    var regionStringToBaseUrlMap: MutableMap<String, String>

    init {
        this.foundation = foundation
        regionStringToBaseUrlMap = mutableMapOf()
        for (key in keySet) {
            val mobileConfig: HBMobileConfig? = foundation.get(key)
            // A key with no config or no base maps to the literal "invalid", which only matches
            // URLs starting with that text.
            val baseUrl: String = mobileConfig?.base ?: "invalid"
            regionStringToBaseUrlMap.put(key, baseUrl)
        }
    }


    fun getLinkTypeFromUrl(uri: Uri): LinkTypes {
        if (!isSupportedBaseUrl(uri)) return LinkTypes.Invalid

        if (isCategoryUrl(uri)) return LinkTypes.Category

        val pathList = getPathSegmentsFromUri(uri)

        // split always returns at least one element, so index 0 exists; a URL equal to its base
        // URL, with or without a trailing "/", gives an empty first segment.
        val path = pathList[0]

        if (path.isEmpty()) return LinkTypes.BaseUrlOnly

        if (path.equals("drops", true)) return LinkTypes.Drop

        if (path.equals("tags", true) ||
            path.equals("brands", true) ||
            path.equals("people", true)
        ) return LinkTypes.Tag

        if (path.equals("magazine", true)) return LinkTypes.External

        if (path.equals("search", true)) return LinkTypes.Search

        // A first segment such as "2021" is taken as an Article; any unmatched segment is
        // External.
        if (path.startsWith("20")) return LinkTypes.Article

        return LinkTypes.External

    }

    ///@return whether it is supported or not supported
    fun isSupportedBaseUrl(uri: Uri): Boolean {
        for (key in regionStringToBaseUrlMap.keys) {
            val baseUrl: String = regionStringToBaseUrlMap.get(key) ?: "invalid"
            // Matching is a plain string prefix test, so with overlapping base URLs the first key
            // in map order wins.
            if (uri.toString().startsWith(baseUrl)) {
                return true
            }
        }
        return false
    }

    private fun findRegionFromZensatixUri(uri: Uri): RegionOption {
        for (key in regionStringToBaseUrlMap.keys) {
            val baseUrl: String = regionStringToBaseUrlMap.get(key) ?: "invalid"
            if (uri.toString().startsWith(baseUrl)) {
                return RegionOption.withKey(key)
            }
        }

        return RegionOption.English
    }


    //will return the path segments without the region's baseUrl
    private fun getPathSegmentsFromUri(uri: Uri): List<String> {
        val uriString = uri.toString()

        val path =
            uriString.removePrefix(regionStringToBaseUrlMap.get(findRegionFromZensatixUri(uri).key).toString())
                .removePrefix("/")

        val pathSegments = path.split("/")

        Log.d(TAG, "path= $pathSegments")
        return pathSegments
    }


    //  if match => true and not match => false
    private fun isCategoryUrl(uri: Uri): Boolean {
        val hbMobileConfig =
            foundation.getMobileConfigByRegion(Language.fromKey(findRegionFromZensatixUri(uri).key))


        for (category: MenuItem in hbMobileConfig.categories) {
            // Compares the whole URL ignoring case; a trailing slash or query string prevents a
            // match.
            if (uri.toString().equals(category.href, true)) return true
        }
        return false
    }

}

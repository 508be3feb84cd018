/*
 * Decides whether a URL is a catalog or a product page by matching it against regex lists read
 * from the "catalog" and "product" JSON keys. Each check trims the URL, cuts it at whichever of
 * "?" or "#" comes first, and needs the whole remainder to match at least one pattern, so an empty
 * list matches nothing.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Sitemap : Serializable {
    @SerializedName("product")
    val productPatterns: ArrayList<String> = arrayListOf()

    @SerializedName("catalog")
    val catalogPatterns: ArrayList<String> = arrayListOf()

    private fun stripQueryAndFragment(str: String): String {
        val url = str.trim()
        val queryStart = url.indexOf("?")
        val fragmentStart = url.indexOf("#")
        if (queryStart < 0 && fragmentStart < 0) return url
        // Cuts at the earlier marker: "a?q#f" gives "a", and "a/b#x?y" gives "a/b" because "#" at
        // index 3 comes before "?" at 5.
        return if (fragmentStart < 0 || queryStart in 0 until fragmentStart) {
            url.substring(0, queryStart)
        } else {
            url.substring(0, fragmentStart)
        }
    }

    fun isCatalogUrl(rawUrl: String): Boolean {
        val strippedUrl = stripQueryAndFragment(rawUrl)
        // Each pattern is compiled again on every call.
        return catalogPatterns.any { strippedUrl.matches(it.toRegex()) }
    }

    fun isProductUrl(rawUrl: String): Boolean {
        val strippedUrl = stripQueryAndFragment(rawUrl)
        return productPatterns.any { strippedUrl.matches(it.toRegex()) }
    }
}

/*
 * Describes the site-specific part of a post as Gson reads it, mapping JSON keys to fields, and
 * sorts the post by its customPostTemplate value. isVideo and isGallery check that value against
 * fixed template lists, isMediaType joins them, isSimpleType matches only single.php, and
 * isSupportedType accepts either kind.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class PopbeeSpecific(
    @SerializedName("video_source")
    var videoEmbeddedSource: String = "",
    @SerializedName("date_gmt")
    var date: Date = Date(),
    @SerializedName("open_in_app")
    var isOpenInApp: Boolean = false,
    @SerializedName("custom_post_template")
    var customPostTemplate: String = "",
    @SerializedName("source")
    var source: Source?,
    @SerializedName("gallery")
    var gallery: ArrayList<GalleryEntry>? = null,
    @SerializedName("related_post")
    var relatedPosts: ArrayList<RelatedPost>? = null,
    @SerializedName("thumbnail")
    var thumbnail: String = "",
    @SerializedName("author")
    var author: PopbeeAuthor? = null,
    @SerializedName("categories")
    var categories: ArrayList<LocalizedLink> = arrayListOf(),
    @SerializedName("tags")
    var tags: ArrayList<LocalizedLink> = arrayListOf()
) : Serializable {

    companion object {
        /**
         * Pins the Java serialization identity, so changing it makes earlier serialized instances
         * unreadable.
         */
        private const val serialVersionUID: Long = 6103461903353511669
    }

    val isMediaType: Boolean
        get() = isVideo() || isGallery()

    val isSimpleType: Boolean
        get() = customPostTemplate == "single.php"

    /**
     * For example "single-video.php" is media and so supported, while an empty template matches no
     * list and gives false.
     */
    val isSupportedType: Boolean
        get() = isMediaType || isSimpleType

    /**
     * Matching is exact and case-sensitive, so a new gallery template must be listed here to count
     * as supported.
     */
    fun isGallery(): Boolean {
        return arrayListOf(
            "single-gallery-large.php",
            "single-gallery-portrait.php",
            "single-gallery-vr.php",
            "single-small-gallery.php",
            "single-full-page-gallery.php"
        ).contains(customPostTemplate)
    }

    fun isVideo(): Boolean {
        return arrayListOf(
            "single-video.php",
            "single-video-large.php"
        ).contains(customPostTemplate)
    }
}

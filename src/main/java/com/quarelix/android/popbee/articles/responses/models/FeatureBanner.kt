/*
 * Gson model of a featured post banner: post id, category, publish date, links, title, images and
 * author. String fields other than url default to empty and openInApp defaults to true, so JSON
 * keys that are absent keep these values instead of becoming null.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class FeatureBanner : Serializable {
    /** fields: common **/
    @SerializedName("category")
    var category: Category? = null

    @SerializedName("post_id")
    var postId: Long = 0L

    @SerializedName("date")
    var publishDate : Date? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("href")
    var href: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("portrait_image")
    var portraitImage: String = ""

    @SerializedName("open_in_app")
    var openInApp: Boolean = true

    @SerializedName("author")
    var author: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

}

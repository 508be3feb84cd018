/*
 * Collects each section one JSON response can carry, from posts and a term to banners, tabs, a
 * single post and widget breaks.
 */
package com.zensatix.sdk.api.model.hbeditorial

import com.google.gson.annotations.SerializedName

/**
 * The "_meta" key fills adTargetingListObject, and widgetBreak is the only property typed
 * non-null.
 */
data class GenericResponse(
    @SerializedName("posts")
    var posts: PostsObject?,

    @SerializedName("term")
    var term: AdditionalDetail?,

    @SerializedName("_meta")
    var adTargetingListObject: AdTargetingListObject?,

    @SerializedName("feature_banners")
    var featureBanners: ArrayList<Slide>?,

    @SerializedName("tabs")
    var tabs: ArrayList<MenuItem>?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("keyword")
    var keyword: String?,

    @SerializedName("post")
    var post: SingleArticle?,

    @SerializedName("widget_breaks")
    var widgetBreak: ArrayList<WidgetBreaks>
)

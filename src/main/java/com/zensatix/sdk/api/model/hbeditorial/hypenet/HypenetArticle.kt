package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JSON "_embedded" fills embedPayload and "_links" fills links; date stays an unparsed string.
 */
data class HypenetArticle(
    @JsonKey("id")
    var id: Long,
    @JsonKey("blog_id")
    var blogId: Int,
    @JsonKey("title")
    var title: String,
    @JsonKey("date")
    var date: String,
    @JsonKey("post_type")
    var postType: String,
    @JsonKey("_embedded")
    var embedPayload: HypenetArticleEmbed,
    @JsonKey("_links")
    var links: HypenetArticleLinks,
    @JsonKey("slides")
    var slides: ArrayList<HypenetArticleSlide>
)

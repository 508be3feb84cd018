/*
 * Gson model of one article, with its nested _embedded, _links and slides JSON parsed into their
 * own classes.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet

import com.google.gson.annotations.SerializedName

/**
 * The JSON key _embedded lands in embedPayload, typed HypenetArticleEmbed rather than
 * HypenetEmbedPayload.
 */
data class HypenetArticle(
    @SerializedName("id")
    var id: Long,
    @SerializedName("blog_id")
    var blogId: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("post_type")
    var postType: String,
    @SerializedName("_embedded")
    var embedPayload: HypenetArticleEmbed,
    @SerializedName("_links")
    var links: HypenetArticleLinks,
    @SerializedName("slides")
    var slides: ArrayList<HypenetArticleSlide>
)

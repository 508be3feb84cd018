/*
 * Holds one hypenet slide together with the id, blog, title, date, post type and links of the
 * article it belongs to; every field is mutable.
 */
package com.quarelix.android.common.models.hypenet

import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticleLinks
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticleSlide

data class TransformedHypenetSlide(
        var id: Long,
        var blogId: Int,
        var title: String,
        var date: String,
        var postType: String,
        var links: HypenetArticleLinks,
        var slide: HypenetArticleSlide
) {

}

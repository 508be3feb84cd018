/*
 * Bundles an article with the display strings and flags a list row needs, plus an onEvent callback
 * for ArticleAction values that does nothing by default.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData

/**
 * onEvent takes part in the generated equals and hashCode, so two items with equal data but
 * different callback instances are unequal.
 */
data class ArticleListItem2(
    val article: ArticleData,
    val timestamp: String,
    val numHypes: String,
    val numComments: String,
    val shouldShowNumOfHypes: Boolean = true,
    val shouldShowNumOfComments: Boolean = true,
    val isEnabledSharing: Boolean = true,
    val isAllowBookmark: Boolean = true,
    val existsInBookmarks: Boolean = false,
    val index: Int = 0,
    val hypeIconColor: String? = null,
    val onEvent: (ArticleAction) -> Unit = {},
    val isFeatured: Boolean = true,
    val isSponsored: Boolean = false
) {
    // Builds the label by hand with an ArticleListItem prefix; onEvent prints as the lambda's own
    // toString.
    override fun toString(): String =
        "ArticleListItem(article=$article, timestamp=$timestamp, numHypes=$numHypes, " +
            "numComments=$numComments, shouldShowNumOfHypes=$shouldShowNumOfHypes, " +
            "shouldShowNumOfComments=$shouldShowNumOfComments, isEnabledSharing=$isEnabledSharing, " +
            "isAllowBookmark=$isAllowBookmark, existsInBookmarks=$existsInBookmarks, index=$index, " +
            "hypeIconColor=$hypeIconColor, onEvent=$onEvent)"
}

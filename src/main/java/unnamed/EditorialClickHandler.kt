/*
 * Turns article actions from the editorial UI into side effects. Share posts a ShareEvent on the
 * EventBus. Article clicks go to EditorialNavigator and then report the index. Bookmarks pass the
 * current JWT state along with loginCallback. Category labels open the first linked category. Any
 * other action is ignored.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.tallatia.editorial.EventBus
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import unnamed.AuthPreferences as UserConfigHelper

internal class EditorialClickHandler(
    private val shouldShowRelatedNews: Boolean,
    private val sourceUrl: String,
    private val context: Context,
    private val onArticleSelected: Function2<ArticleData, Int, Unit>,
    private val onArticleClicked: Function1<Int, Unit>,
    private val loginCallback: Function0<Unit>,
    private val userConfigHelper: UserConfigHelper,
    private val arguments: Bundle
) : Function1<ArticleAction, Unit> {

    override fun invoke(action: ArticleAction) {
        when (action) {
            is ArticleAction.ShareClick -> {
                val article = action.article
                // A share with no article is dropped without any event.
                if (article != null) {
                    EventBus.emitUserEvent(
                        ShareEvent(article.createShareRequest())
                    )
                }
            }
            is ArticleAction.ArticleClick -> {
                EditorialNavigator.openArticle(
                    action.article,
                    action.index,
                    shouldShowRelatedNews,
                    sourceUrl,
                    context,
                    onArticleSelected
                )
                // Runs only after openArticle returns, with the same index the article was opened
                // at.
                onArticleClicked(action.index)
            }
            is ArticleAction.BookmarkClick -> {
                // JWT presence is checked at each click, not at construction, so a login between
                // clicks is picked up.
                val isAuthenticated = userConfigHelper.hasJwt()
                EditorialNavigator.bookmarkArticle(
                    action.article,
                    loginCallback,
                    isAuthenticated
                )
            }
            is ArticleAction.CategoryLabelClick -> {
                val categories = action.article._links.categories
                // Null or empty category links do nothing; when there are several, only the one at
                // index 0 is opened.
                if (categories != null && categories.isNotEmpty()) {
                    EditorialNavigator.openCategory(
                        categories[0],
                        arguments,
                        context
                    )
                }
            }
            else -> {}
        }
    }
}

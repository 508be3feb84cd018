/*
 * Emits a break tag for incoming widget break data from the article screen, but only when the tags
 * helper accepts the data, breaks are shown and the break lists products.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import kotlinx.coroutines.launch

class ArticleDataObserver(private val activity: ArticleActivity) : (WidgetBreakLogData) -> Unit {

    override fun invoke(data: WidgetBreakLogData) {
        if (activity.tagsListingHelper.shouldTrack(data) && activity.isBreaksShown &&
            data.widgetBreak.productItems.isNotEmpty()
        ) {
            // The emit is a suspend call, so it runs in a coroutine tied to the activity's
            // lifecycle and is cancelled with it.
            activity.lifecycleScope.launch {
                ArticleBreakTagEmitter(data).emitBreak()
            }
        }
    }
}

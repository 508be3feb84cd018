package unnamed

import com.tallatia.editorial.pages.articlePage.ArticleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadMissingWidgetBreaks(
    activity: ArticleActivity,
    articleWidgetBreakTags: ArrayList<ArticleWidgetBreakTag>,
    ) {

    // Tags without a tag list are fetched one after another on the IO dispatcher
    articleWidgetBreakTags.forEachIndexed { index, it ->
        if (it.tagList != null) {
            // Do nothing
        } else {

            // Awaiting before the next index keeps the fetches strictly one at a time; entries
            // with a tagList are skipped.
            async(Dispatchers.IO) {
                fetchWidgetBreaks(activity, index, articleWidgetBreakTags)
            }.await()
        }
    }
}

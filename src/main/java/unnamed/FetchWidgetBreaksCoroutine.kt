package unnamed

import com.tallatia.editorial.pages.articlePage.ArticleActivity

/**
 * Loads widget breaks through the activity's helper and stores a non-null result in the tag at
 * position. It then posts a WidgetBreakUpdateRunnable to the UI thread. Any exception is printed
 * and swallowed.
 */
suspend fun fetchWidgetBreaks(
    activity: ArticleActivity,
    position: Int,
    articleWidgetBreakTags: ArrayList<ArticleWidgetBreakTag>,

) {
    try {

        val widgetBreaks = activity.tagsListingHelper.loadWidgetBreaks()

        widgetBreaks?.let {
            it.brandsItems.size
            // The tag is updated before the runnable is posted, so the UI step runs after the new
            // data is in place.
            articleWidgetBreakTags[position].widgetBreaks = it
            activity.runOnUiThread(WidgetBreakUpdateRunnable(activity, position))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

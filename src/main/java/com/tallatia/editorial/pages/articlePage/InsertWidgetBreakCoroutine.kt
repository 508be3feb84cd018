package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import unnamed.RetryState
import unnamed.WidgetBreakLogData

/**
 * Logs the break at the retry state's element. The article id is null when no article is loaded.
 */
private suspend fun insertWidgetBreak(activity: ArticleActivity, widgetBreakPosition: RetryState, widgetBreaks: WidgetBreaks) {
    activity.tagsListingHelper.handleWidgetBreakItemLogging(
        WidgetBreakLogData(
            widgetBreaks,
            2,
            widgetBreakPosition.element
        ), activity.currentArticle?.articleId)
}

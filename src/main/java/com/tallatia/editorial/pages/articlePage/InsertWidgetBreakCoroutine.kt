package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import unnamed.WidgetBreakLogData

/**
 * Logs the break at the given position of the article's widget-break list. The article id is null when no article is loaded.
 */
suspend fun insertWidgetBreak(activity: ArticleActivity, widgetBreakPosition: Int, widgetBreaks: WidgetBreaks) {
    activity.widgetBreakHelper.handleWidgetBreakItemLogging(
        WidgetBreakLogData(
            widgetBreaks,
            2,
            widgetBreakPosition
        ), activity.currentArticle?.articleId)
}

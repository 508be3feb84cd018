/*
 * Sends one log entry for a widget break at a given position to the fragment's break-widget
 * helper, along with the id of the article currently held in the view model's LiveData.
 */
package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import unnamed.WidgetBreakLogData

internal class SaveWidgetBreakCoroutine(
    private val fragment: SingleArticleFragment,
    private val widgetBreakPosition: Int,
    private val widgetBreak: WidgetBreaks
) {

    /**
     * Passes a null article id when no article is
     * loaded.
     */
    suspend fun run() {
        fragment.breakWidgetHelper.handleWidgetBreakItemLogging(
            WidgetBreakLogData(
                widgetBreak, 2, widgetBreakPosition
            ),
            fragment.viewModel.articleLiveData.value?.articleId
        )
    }
}

package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import kotlin.jvm.internal.Ref
import unnamed.ArticleEvent

internal class SaveWidgetBreakCoroutine(
    private val fragment: SingleArticleFragment,
    private val widgetBreakPosition: Ref.IntRef,
    private val widgetBreak: WidgetBreaks
) {

    /**
     * Reads the shared position at run time, and passes a null article id when no article is
     * loaded.
     */
    suspend fun run() {
        fragment.breakWidgetHelper.handleWidgetBreakItemLogging(
            ArticleEvent(
                widgetBreak, 2, widgetBreakPosition.element
            ),
            fragment.viewModel.article.value?.articleId
        )
    }
}

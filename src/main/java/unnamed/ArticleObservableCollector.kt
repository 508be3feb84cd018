/*
 * Collects a flow of widget break log data only while the lifecycle is at least minActiveState.
 * Each value is handed to the activity's tagsListingHelper together with the current article's id,
 * so logging pauses when the screen drops below that state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object ArticleObservableCollector {
    suspend fun collect(
        scope: CoroutineScope,
        observables: Flow<WidgetBreakLogData>,
        lifecycleOwner: LifecycleOwner,
        minActiveState: Lifecycle.State,
        activity: ArticleActivity
    ) {
        // flowWithLifecycle cancels upstream collection below minActiveState and restarts it when
        // the state is reached again.
        observables.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(ArticleFlowCollector(scope, activity))
    }

    private class ArticleFlowCollector(
        private val scope: CoroutineScope,
        private val activity: ArticleActivity
    ): FlowCollector<WidgetBreakLogData> {
        override suspend fun emit(value: WidgetBreakLogData) {
            // The article id is null when the activity has no currentArticle.
            activity.tagsListingHelper.handleWidgetBreakItemLogging(
                value,
                activity.currentArticle?.articleId
            )
        }
    }
}

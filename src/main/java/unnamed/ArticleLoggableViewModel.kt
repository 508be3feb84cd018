/*
 * Records which items of a primary list and an optional secondary list have been seen, and sends
 * the result to ListUpdateSink helpers for logging. A visibility call becomes a ListLogData entry
 * on one of two lazily created shared flows. The primary flow is used for viewType 0 or 18, the
 * secondary flow for 3 or 7, and other types are dropped. A collector passes each entry back to
 * onLogEvent, which logs it with the matching sink. Each clear increments clearCount, and later
 * entries carry that value as refreshCount.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zensatix.sdk.api.model.hbeditorial.Slide
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

abstract class ArticleLoggableViewModel constructor(
    val articleLoggableHelper: ListUpdateSink,
    val secondaryLoggableHelper: ListUpdateSink?
) : BaseModel() {

    /**
     * With replay 1, a new collector gets the last entry. While a collector is behind, a fresh
     * entry is dropped instead of suspending emit.
     */
    private val primaryChannelDelegate = lazy {
        MutableSharedFlow<ListLogData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    }
    private val loggingFlowDelegate = lazy {
        // Consecutive equal entries reach collectors only once.
        primaryChannelDelegate.value.distinctUntilChanged()
    }
    private val secondaryChannelDelegate = lazy {
        MutableSharedFlow<ListLogData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    }
    /**
     * This read-only view lets callers collect the flow but not emit to it.
     */
    private val secondaryStateFlowDelegate = lazy { secondaryChannelDelegate.value.asSharedFlow() }

    var clearCount: Int = 0
    var searchCount: Int = 0

    fun submitArticles(articles: List<Loggable>, viewType: String) {
        articleLoggableHelper.addPage(articles, viewType)
    }

    fun clearArticleList() {
        Logger.FOREST.setTagForAll("Bookmark")
        Logger.FOREST.logVerbose("Clear article list")
        clearCount++
        secondaryLoggableHelper?.reset()
        articleLoggableHelper.reset()
    }

    /**
     * An entry is emitted only when the position is at or past the selected sink's count. For
     * example, with count 5, position 4 is skipped and position 5 is emitted. For an unhandled
     * type, count is 0 and flow is null, so the launched coroutine emits nothing.
     */
    fun emitBatchLoggingData(lastVisiblePosition: Int, articleLoggable: Loggable?, viewType: Int) {
        if (viewType < 0) return

        var articleCount = if (viewType == 0 || viewType == 18) {
            articleLoggableHelper.count()
        } else if (viewType == 3 || viewType == 7) {
            secondaryLoggableHelper?.count() ?: 0
        } else {
            0
        }

        val flow = if (viewType == 0 || viewType == 18) {
            primaryChannelDelegate.value
        } else if (viewType == 3 || viewType == 7) {
            secondaryChannelDelegate.value
        } else {
            null
        }

        if (lastVisiblePosition >= articleCount) {
            // emit is a suspending call, so it runs in viewModelScope.
            viewModelScope.launch {
                flow?.emit(
                    ListLogData(
                        lastVisiblePosition = lastVisiblePosition,
                        refreshCount = clearCount,
                        articleLoggable = articleLoggable,
                        searchCount = searchCount,
                        viewType = viewType
                    )
                )
            }
        }
    }

    /**
     * Position 0 passes the check in emitBatchLoggingData only while the selected sink's count is
     * 0.
     */
    fun logAtPosition(containerViewType: Int) {
        if (isAtStart() && getArticleCount() > 0) {
            emitBatchLoggingData(0, null, containerViewType)
        }
    }

    fun getArticleCount(): Int = getArticles().size

    fun getArticles(): List<Loggable> = articleLoggableHelper.getItems()

    fun getSecondaryStateFlow(): SharedFlow<ListLogData> = secondaryStateFlowDelegate.value

    fun getLoggingFlow(): Flow<ListLogData> = loggingFlowDelegate.value

    fun onItemVisible(position: Int, containerViewType: Int?, itemViewObject: ItemViewObject?, filter: Int? = null) {
        // While the primary sink is empty, a secondary filter (3 or 7) first triggers a position-0
        // entry for that list.
        if (isAtStart() && filter != null && (filter == 7 || filter == 3)) {
            logAtPosition(filter)
        }

        val validPosition = position.takeIf { it >= 0 } ?: return
        if (containerViewType != null && (containerViewType == 0 || containerViewType == 18) && itemViewObject != null) {
            val article = itemViewObject.viewObject
            if (article is Loggable) {
                emitBatchLoggingData(validPosition, article, containerViewType)
            }
        }
    }

    fun isAtStart(): Boolean = articleLoggableHelper.count() == 0

    /**
     * A secondary entry is logged only while the primary sink is empty.
     */
    fun onLogEvent(logData: ListLogData) {
        val viewType = logData.viewType
        if (viewType == 0 || viewType == 18) {
            articleLoggableHelper.logViewedItems(logData)
        } else if (viewType == 3 || viewType == 7) {
            if (isAtStart()) {
                val secondaryCount = secondaryLoggableHelper?.count()
                val secondaryItemsCount = secondaryLoggableHelper?.getItems()?.size

                // The sink's count must differ from its item list size, and the list must not be
                // empty. For example, count 1 with 3 items is logged, while 3 with 3 is skipped.
                if (secondaryCount != secondaryItemsCount &&
                    secondaryLoggableHelper?.getItems()?.isNotEmpty() == true) {
                    secondaryLoggableHelper.logViewedItems(logData)
                }
            }
        }
    }

    fun logSlides(slides: List<Slide>, viewType: String, hasBanner: Boolean) {
        // take returns the whole list when it holds fewer slides than requested.
        secondaryLoggableHelper?.addPage(slides.take(if (hasBanner) 3 else 1), viewType)
    }
}

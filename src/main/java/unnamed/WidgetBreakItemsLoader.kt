/*
 * Under the mutex, fetches the widget break for a view-list position and stores it in the article
 * slot given by widgetBreakPositions[index]. It notifies the callback when one was found and marks
 * the position excluded, while any exception is printed and swallowed.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun SearchPagingSource.insertWidgetBreakItems(
    mutex: Mutex,
    articleListWithAd: ArrayList<ItemViewObject>,
    index: Int,
    currentWidgetBreaksPositionInViewList: Int
) {
    mutex.withLock {
        try {
            val widgetBreaks: WidgetBreaks? = widgetBreakHelper.fetchWidgetBreak(currentWidgetBreaksPositionInViewList)
            val positionToAppend = widgetBreakPositions[index]
            // A null widget break still overwrites the slot's viewObject.
            articleListWithAd[positionToAppend].viewObject = widgetBreaks

            widgetBreaks?.let {
                callback.onWidgetBreakInserted(currentWidgetBreaksPositionInViewList)
            }
            excludedIndices.add(currentWidgetBreaksPositionInViewList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * While holding the mutex, fetches the widget break for a view position and stores it at the
 * article slot given by breakIndices[index]. It notifies the listener only when a widget was
 * found, then records the position as dismissed. Any exception raised inside the lock is printed
 * and swallowed, so callers are not told of failures.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun CoroutineScope.updateWidgetBreak(
  mutex: Mutex,
  dataSource: NewsfeedDataSource,
  currentWidgetBreaksPositionInViewList: Int,
  articleListWithAd: ArrayList<ItemViewObject>,
  index: Int
) {
  mutex.withLock {
    try {
    val widget = dataSource.widgetBreakHelper.fetchWidgetBreak(
      position = currentWidgetBreaksPositionInViewList
    )

    widget?.type

    val breakIndex =
      dataSource.breakIndices[index].toInt() // overlapping article index in articleListWithAd

    // A null widget also overwrites the slot's viewObject with null.
    articleListWithAd[breakIndex].viewObject = widget

    if (widget != null) {
      dataSource.listener.onArticleIndex(currentWidgetBreaksPositionInViewList)
    }

    dataSource.dismissedBreakIndices.add(currentWidgetBreaksPositionInViewList)

    Log.d("news-wb", "update adapter - $currentWidgetBreaksPositionInViewList")
    } catch (e: Exception) {
      e.message
      e.printStackTrace()
    }
  }
}

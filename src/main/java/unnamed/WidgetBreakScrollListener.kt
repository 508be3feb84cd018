package unnamed

import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import com.tallatia.editorial.pages.articlePage.ArticleActivity

/**
 * Tells the article page, once, when the widget break list scrolls into the given bounds; the
 * check runs on every threshold-th scroll event.
 */
class WidgetBreakScrollListener(
    private val activity: ArticleActivity,
    private val bounds: Rect,
    private val threshold: Int
) : NestedScrollView.OnScrollChangeListener {
    private var events = 0

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (activity.isBreaksShown || events++ % threshold != 0) return
        val list = activity.binding.content.widgetBreaksList
        if (list.getLocalVisibleRect(bounds)) {
            activity.widgetBreakSubject.onNext(list.adapter?.itemCount ?: 0)
        }
    }
}

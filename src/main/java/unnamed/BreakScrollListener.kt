/*
 * Scroll listener that passes the break data, its break index and the list's last visible item
 * position to the callback on every scroll event.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

class BreakScrollListener(
    val recyclerView: RecyclerView,
    val onBreakReached: (WidgetBreakLogData) -> Unit,
    val breaks: WidgetBreaks,
    val breakIndex: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Runs on every onScrolled call, including ones with zero movement. The position comes
        // from the constructor's recyclerView, and the cast throws unless its layout manager is a
        // LinearLayoutManager.
        onBreakReached.invoke(
            WidgetBreakLogData(
                breaks,
                (this.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition(),
                breakIndex
            )
        )
    }
}

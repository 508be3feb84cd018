/*
 * Computes the grid span of the item at a given position in the paged list, from the layout's
 * maximum span and the item's column count for the device and orientation.
 */
package unnamed

import android.content.res.Configuration
import kotlin.jvm.internal.Lambda

internal class ArticleItemsLambda(
    private val articleList: PagedItems<ItemViewObject>,
    private val isTablet: Boolean,
    private val orientation: Int
) : Lambda<Any>(2),
    Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val position = (p2 as Number).toInt()
        val lineSpan = (p1 as TypedSource).maxSpan()
        val item = articleList.snapshot()[position]
        // Uses integer division. For example, maxSpan 6 with spanCountFor returning 3 gives 6 / (6
        // / 3) = 3, and a null item uses view type 0.
        val rowHeight = lineSpan / (6 / GridLayoutFactory.spanCountFor(item?.viewType ?: 0,
            isTablet,
            orientation == Configuration.ORIENTATION_LANDSCAPE))
        return ItemSpan((rowHeight).toLong())
    }
}

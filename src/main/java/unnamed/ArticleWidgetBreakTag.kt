/*
 * Mutable holder pairing optional widget breaks with an optional list of tag links.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

data class ArticleWidgetBreakTag(
    var widgetBreaks: WidgetBreaks? = null,
    var tagList: ArrayList<Link>? = null
) {
    /**
     * Checks only the widget breaks, so a set tag list alone still gives false.
     */
    fun hasWidgetBreaks(): Boolean {
        return widgetBreaks != null
    }
}

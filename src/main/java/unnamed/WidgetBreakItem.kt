package unnamed

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

/** One row under an article: its tags (viewType 1) or a widget break (viewType 2). */
class WidgetBreakItem(val widgetBreak: WidgetBreaks?, val tags: ArrayList<*>?, val viewType: Int) {
    fun isWidgetBreak() = viewType == 2
}

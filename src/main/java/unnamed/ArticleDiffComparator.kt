/*
 * Function object that treats two WidgetBreakLogData items as the same only when widget break
 * href, last visible position and outer list position all match.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ArticleDiffComparator : Lambda<Boolean>(2), Function2<WidgetBreakLogData, WidgetBreakLogData, Boolean> {

    override fun invoke(oldItem: WidgetBreakLogData, newItem: WidgetBreakLogData): Boolean {
        return oldItem.widgetBreak.href == newItem.widgetBreak.href && oldItem.lastVisiblePosition == newItem.lastVisiblePosition && oldItem.widgetBreaksOuterListPosition == newItem.widgetBreaksOuterListPosition
    }
}

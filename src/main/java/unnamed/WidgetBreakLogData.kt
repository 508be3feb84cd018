/*
 * Immutable record of a widget break with two list positions; refreshCount defaults to 0.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

data class WidgetBreakLogData(
    val widgetBreak: WidgetBreaks,
    val lastVisiblePosition: Int,
    val widgetBreaksOuterListPosition: Int,
    val refreshCount: Int = 0
)

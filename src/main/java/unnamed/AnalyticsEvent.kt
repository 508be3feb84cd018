package unnamed

import android.os.Bundle
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

/** An analytics event: its name (tag) and parameters. */
typealias AnalyticsEvent = FirebaseAnalyticsEvent

/** The sources of the last article taps, read when the article screen logs how it was reached. */
object ArticleState {
    var previousSource = ""
    var currentSource = ""
}

fun String.truncate(length: Int): String = take(length)

/** Event parameter values are trimmed, lower case and at most 99 characters. */
fun String.toEventValue(): String = trim().lowercase().truncate(99)

fun String.toEventListName(): String = SlugUtils.normalize(this)

/** Writes the event to the app log and hands it to the active analytics clients. */
fun LoggingManager.logEvent(event: AnalyticsEvent) {
    Logger.tag(event.tag)
    event.param.truncateStrings().logBundle()
    logEvents(event)
}

fun LoggingManager.track(params: ScreenViewParams) = trackScreenView(params)

fun LoggingManager.logScreenView(params: ScreenViewParams) = trackScreenView(params)

fun LoggingManager.logSelectArticle(articleData: ArticleData, position: Int, feedName: String?) =
    logEvent(AnalyticsEvent("select_article", Bundle().apply {
        putValue("ids", articleData.id)
        putValue("position", position + 1)
        putValue("list_name", (feedName ?: "").toEventListName())
    }))

fun LoggingManager.logSelectDrop(item: DropItem, position: Int, listName: String?) =
    logEvent(AnalyticsEvent("select_drop", Bundle().apply {
        putValue("item_name", item.title ?: "")
        putValue("position", position + 1)
        putValue("list_name", (listName ?: "").toEventListName())
    }))

/**
 * Logs the items of a break seen since the last log, up to lastVisibleItem. Gives the position to
 * log from next time, or -1 when nothing new was seen.
 */
fun LoggingManager.logWidgetBreak(breaks: WidgetBreaks, lastVisibleItem: Int, lastLoggedPosition: Int, itemSize: Int, pageSize: Long?): Int {
    if (itemSize <= 0 || lastVisibleItem < lastLoggedPosition) return -1
    logEvent(AnalyticsEvent("view_item_list", Bundle().apply {
        putValue("item_list_name", "widget_break_${breaks.display}".toEventListName())
        putValue("index_start", lastLoggedPosition + 1)
        putValue("index_end", lastVisibleItem + 1)
        pageSize?.let { putValue("page_size", it) }
    }))
    return lastVisibleItem + 1
}

fun ProductItems.productBundle(positionOverride: Int): Bundle = Bundle().apply {
    putValue("item_id", id)
    putValue("item_name", name)
    putValue("index", positionOverride)
}

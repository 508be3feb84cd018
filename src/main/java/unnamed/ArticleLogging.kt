package unnamed

import android.app.Activity
import android.os.Bundle
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Sends one event to the event-logging service; failures are only logged. */
fun EventLoggingClient.logEvent(event: LoggingEvent) {
    val request = EventSetRequest()
    request.addEvent(event.event)
    sendEvents(request, object : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}

        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Logger.tag("EventLoggingClient").logError(t, "failed to send event")
        }
    })
}

/** Sends one payload to the event-logging service, as an event with the payload's fields. */
fun EventLoggingClient.logEvent(payload: ShareEventPayload) = logEvent(LoggingEvent().also { payload.copyTo(it.event) })

/** Reports an article view to the analytics clients, labelled with the article's language. */
fun LoggingManager.logArticle(article: SingleArticle, foundation: Foundation?) {
    val language = foundation?.getArticleLanguage(article.blogId)
    trackScreenView(ScreenViewParams(article.single_article_title ?: "", "article", article._links?.getSelf(), language))
}

/** Records which items of a list were shown (from index on) in the debug log. */
fun LoggingManager.logItemList(items: List<Any>, index: Int, url: String, listName: String, listId: String) {
    Logger.tag("ItemList").logDebug("%s (%s) on %s: %d items from %d", listName, listId, url, items.size, index)
}

fun pairListOf(item: Any, kind: String): List<Pair<Any, String>> = listOf(item to kind)

/** A string argument that must be there. */
fun Bundle.requireString(key: String): String =
    getString(key) ?: throw IllegalArgumentException("Missing argument $key")

/** Shares an article through the system share sheet; source names where the share started. */
fun shareArticle(activity: Activity, request: BrowserParams, source: String?) {
    if (source != null) request.source = source
    ContentRouter.share(activity, request)
}

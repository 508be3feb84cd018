package unnamed

import android.os.Bundle

/** Logs a search with the number of results it found and how it was started. */
fun logSearchResult(loggingManager: LoggingManager, term: String, resultCount: Int, searchType: String) =
    loggingManager.logEvent(AnalyticsEvent("search", Bundle().apply {
        putValue("search_term", term.toEventValue())
        putValue("result_count", resultCount)
        putValue("search_type", searchType)
    }))

/** Logs a submitted search term; a null term is logged as empty. */
fun logSearch(loggingManager: LoggingManager, term: String?) =
    loggingManager.logEvent(AnalyticsEvent("search", Bundle().apply {
        putValue("search_term", term.orEmpty().toEventValue())
    }))

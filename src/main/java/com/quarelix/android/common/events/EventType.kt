package com.quarelix.android.common.events

/** What a BaseEvent asks for or reports. */
enum class EventType {
    ArticleShareRequested,
    BookmarkRequested,
    BookmarkUpdated,
    ScrollToTopRequest
}

package com.quarelix.android.common.events;

import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;

/** Asks the host screen to add or remove the bookmark of the article that the request names. */
public class BookmarkRequestEvent extends BaseEvent {

    private final BookmarkRequest bookmarkRequest;
    private String articleUrl;

    public BookmarkRequestEvent(BookmarkRequest bookmarkRequest) {
        this.bookmarkRequest = bookmarkRequest;
        setEventType(EventType.BookmarkRequested);
    }

    public BookmarkRequest getBookmarkRequest() {
        return bookmarkRequest;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
}

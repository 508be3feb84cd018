package com.quarelix.android.common.events;

import com.quarelix.android.common.articles.models.ArticleShareRequest;

/** Asks the host screen to show the share dialog for an article. */
public class ArticleShareEvent extends BaseEvent {

    private final ArticleShareRequest shareRequest;

    public ArticleShareEvent(ArticleShareRequest shareRequest) {
        this.shareRequest = shareRequest;
        setEventType(EventType.ArticleShareRequested);
    }

    public ArticleShareRequest getShareRequest() {
        return shareRequest;
    }
}

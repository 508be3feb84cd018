package com.quarelix.android.common.articles.models;

/** The title and link of an article to share. */
public class ArticleShareRequest {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The "post" of a single-article response: the feed fields plus the article's HTML content.
 * articleLanguage is set by the app from the mobile config and is not part of the JSON.
 */
public class SingleArticle implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("title")
    public String single_article_title;

    @SerializedName("date")
    public String single_article_date;

    @SerializedName("excerpt")
    public String single_article_excerpt;

    @SerializedName("content")
    public String single_article_content;

    @SerializedName("_links")
    public LinkSingle _links;

    @SerializedName("_embedded")
    public EmbedPayload _embedded;

    @SerializedName("comment_status")
    public String commentStatus;

    public transient String articleLanguage;

    public long getArticleId() {
        return id;
    }

    public int getBlogId() {
        return blogId;
    }

    public boolean allowComment() {
        return "open".equalsIgnoreCase(commentStatus);
    }

    /**
     * What a share of this article sends: its title, address and id.
     */
    public unnamed.BrowserParams createShareRequest() {
        return new unnamed.BrowserParams(single_article_title, _links.getSelf(), null, String.valueOf(id), "post", null);
    }
}

package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One post of a feed: its ids, title and date, its links (self, thumbnail, categories, tags) and
 * its embedded payload (media, hypes, ad targeting, comment plugin).
 */
public class ArticleData implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("title")
    public String title;

    @SerializedName("date")
    public String date;

    @SerializedName("_links")
    public LinkSingle _links;

    @SerializedName("_embedded")
    public EmbedPayload _embedded;

    @SerializedName("comment_status")
    public String commentStatus;

    public long getId() {
        return id;
    }

    public int getBlogId() {
        return blogId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public LinkSingle get_links() {
        return _links;
    }

    public EmbedPayload get_embedded() {
        return _embedded;
    }

    /**
     * The name of the post's first category, or null when it has none.
     */
    public String getCate() {
        ArrayList<Link> categories = _links == null ? null : _links.categories;
        return categories == null || categories.isEmpty() ? null : categories.get(0).name;
    }

    /**
     * Comments are open only when the status is "open" (any case).
     */
    public boolean allowComment() {
        return "open".equalsIgnoreCase(commentStatus);
    }

    /**
     * What a share of this article sends: its title, address and id.
     */
    public unnamed.BrowserParams createShareRequest() {
        return new unnamed.BrowserParams(title, _links.getSelf(), null, String.valueOf(id), "post", null);
    }
}

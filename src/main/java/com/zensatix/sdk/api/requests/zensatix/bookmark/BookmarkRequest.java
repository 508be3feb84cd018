/*
 * Identifies a bookmarked post by post id and blog id, read from the hyphenated JSON keys.
 * Extending BaseModel lets BookmarkRequest_Table store it as a row keyed by both ids.
 */
package com.zensatix.sdk.api.requests.zensatix.bookmark;

import com.zensatix.sdk.api.model.hbeditorial.ArticleData;

import java.io.Serializable;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BookmarkRequest extends BaseModel implements Serializable {

    private static final long serialVersionUID = 5571829280991981504L;

    @SerializedName("post-id")
    public long postId;

    @SerializedName("blog-id")
    public int blogId;

    /**
     * Returns the blogId of the post
     */
    public int getBlogId() {
        return blogId;
    }

    /**
     * Returns the postId of the request
     */
    public long getPostId() {
        return postId;
    }

    /**
     * Both ids must equal the article's. An equal post id under a different blog id is not a
     * match.
     */
    public boolean matches(ArticleData article) {
        return this.blogId == article.getBlogId() && this.postId == article.getId();
    }

    /**
     * Sets the blogId
     */
    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    /**
     * Sets the postId
     */
    public void setPostId(long postId) {
        this.postId = postId;
    }
}

/*
 * Bookmark record pairing a blog id with a post id. Gson fills it from the blog_id and post_id
 * keys, and it is a DBFlow model whose table mapping is BookmarkEntry_Table.
 */
package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import com.zensatix.sdk.api.model.hbeditorial.ArticleData;

import java.io.Serializable;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.google.gson.annotations.SerializedName;

public class BookmarkEntry extends BaseModel implements Serializable {

    private static final long serialVersionUID = 8490416471801466831L;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("post_id")
    public long postId;

    public BookmarkEntry() {

    }

    /**
     * Copies the two keys from an article, with the post id taken from getId(). articleData must
     * not be null.
     */
    public BookmarkEntry(ArticleData articleData) {
        this.blogId = articleData.getBlogId();
        this.postId = articleData.getId();
    }

    public int getBlogId() {
        return blogId;
    }

    public long getPostId() {
        return postId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}

/*
 * Models the links block of a single post: self, author, thumbnails, categories, tags, related
 * posts, short URL and source, each a Link or a list read from JSON by Gson. Some fields,
 * short_url and src among them, have no accessors and are reachable only as public fields.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LinkSingle implements Serializable {

    @SerializedName("self")
    public Link self;

    @SerializedName("author")
    public Link author;

    @SerializedName("categories")
    public ArrayList<Link> categories;

    @SerializedName("large_thumbnail")
    public Link largeThumbnail;

    @SerializedName("thumbnail")
    public Link thumbnail;

    @SerializedName("related_posts")
    public ArrayList<RelatedPost> relatedPosts;

    @SerializedName("shorten_url")
    public Link short_url;

    @SerializedName("tags")
    public ArrayList<Link> tags;

    @SerializedName("source")
    public Link src;

    public Link getAuthor() {
        return author;
    }

    public ArrayList<Link> getCategories() {
        return categories;
    }

    @Deprecated
    public Link getLargeThumbnail() {
        return largeThumbnail;
    }

    public ArrayList<RelatedPost> getRelatedPosts() {
        return relatedPosts;
    }

    /**
     * There is no null check here, so a missing "self" key makes this throw NullPointerException,
     * unlike getThumbnail, which returns null.
     */
    public String getSelf() {
        return self.getUrl();
    }

    public ArrayList<Link> getTags() {
        return tags;
    }

    /**
     * Returns the URL string rather than the Link, or null when the thumbnail key was absent.
     */
    public String getThumbnail() {
        if (thumbnail == null) {
            return null;
        } else {
            return thumbnail.getUrl();
        }
    }

    public void setAuthor(Link author) {
        this.author = author;
    }

    @Deprecated
    public void setLargeThumbnail(Link largeThumbnail) {
        this.largeThumbnail = largeThumbnail;
    }

    public void setRelatedPosts(ArrayList<RelatedPost> relatedPosts) {
        this.relatedPosts = relatedPosts;
    }
}

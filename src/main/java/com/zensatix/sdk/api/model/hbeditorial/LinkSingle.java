package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.kn4;

/**
 * No serialVersionUID is declared, so one is computed from the class shape. Any field or method
 * change then breaks reading earlier serialized copies.
 */
public class LinkSingle implements Serializable {

    @kn4("self")
    public Link self;

    @kn4("author")
    public Link author;

    @kn4("categories")
    public ArrayList<Link> categories;

    @kn4("large_thumbnail")
    public Link largeThumbnail;

    @kn4("thumbnail")
    public Link thumbnail;

    @kn4("related_posts")
    public ArrayList<RelatedPost> relatedPosts;

    @kn4("shorten_url")
    public Link short_url;

    @kn4("tags")
    public ArrayList<Link> tags;

    @kn4("source")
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
     * Throws NullPointerException when self is null, unlike getThumbnail below.
     */
    public String getSelf() {
        return self.getUrl();
    }

    public ArrayList<Link> getTags() {
        return tags;
    }

    /**
     * Returns null when no thumbnail is set, so callers need a null check but never hit an
     * exception here.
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

package com.zensatix.sdk.api.model.hbeditorial;

/**
 * A post listed under an article's "related_posts" link; it carries the fields of a feed post.
 */
public class RelatedPost extends ArticleData {
    /**
     * The thumbnail address from the post's links, null when it has none.
     */
    public String getThumbnail() {
        return _links == null ? null : _links.getThumbnail();
    }
}

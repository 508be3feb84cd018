package com.zensatix.sdk.api.model.hbeditorial;

/**
 * A post listed under an article's "related_posts" link; it carries the fields of a feed post.
 */
public class RelatedPost extends ArticleData {
}

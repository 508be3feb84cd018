/*
 * Holds one page of a paginated post listing decoded by Gson from JSON: the paging counters, the
 * navigation links, the embedded article payload and a comment-status string. allowComment turns
 * the status string into a boolean, and getArticles reaches through the embedded payload to its
 * item list, so callers get the articles without handling EmbedPayload themselves.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PostsObject {
  @SerializedName("_links")
  public LinkPages links;

  @SerializedName("_embedded")
  public EmbedPayload embeddedPayload;

  /**
   * The four paging counters are primitive ints, so any key missing from the JSON leaves its
   * counter at 0 rather than null.
   */
  @SerializedName("limit")
  public int limit;

  @SerializedName("page")
  public int page;

  @SerializedName("total")
  public int total;

  @SerializedName("pages")
  public int pages;

  @SerializedName("comment_status")
  public String commentStatus;

  /**
   * Null gives false, and the match ignores case, so "open" and "OPEN" both give true while
   * "closed" gives false.
   */
  public boolean allowComment() {
    if (commentStatus == null) {
      return false;
    }

    return commentStatus.equalsIgnoreCase("open");
  }

  /**
   * Needs embeddedPayload to be set: if "_embedded" was absent, the call throws
   * NullPointerException instead of returning an empty list.
   */
  public ArrayList<ArticleData> getArticles() {
    return embeddedPayload.getItems();
  }

  public String getCommentStatus() {
    return commentStatus;
  }

  public EmbedPayload getEmbeddedPayload() {
    return embeddedPayload;
  }

  public int getLimit() {
    return limit;
  }

  public LinkPages getLinks() {
    return links;
  }

  public int getPage() {
    return page;
  }

  public int getPages() {
    return pages;
  }

  public int getTotal() {
    return total;
  }

  public void setCommentStatus(String commentStatus) {
    this.commentStatus = commentStatus;
  }

  public void setEmbeddedPayload(EmbedPayload embeddedPayload) {
    this.embeddedPayload = embeddedPayload;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setLinks(LinkPages links) {
    this.links = links;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setTotal(int total) {
    this.total = total;
  }

}

/*
 * Collects the sections of a listing response decoded by Gson: video channels, featured videos,
 * banners, the paginated posts block, tabs, ad-targeting data from the "_meta" key, term and
 * parent-category details, a search keyword, widget breaks and a title. Most members are plain
 * accessors over public fields. getListFeed and getPageLimit read through the nested PostsObject,
 * so both need posts to be present.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.zensatix.sdk.api.model.hbeditorial.videos.VideoChannel;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PostsResponse implements Serializable {

  @SerializedName("channels")
  public ArrayList<VideoChannel> videoChannels;

  /**
   * Starts as an empty list, so when Gson builds the object through the implicit no-argument
   * constructor and the key is absent, the getter returns an empty list rather than null.
   */
  @SerializedName("featured_videos")
  public ArrayList<ArticleData> featuredVideos = new ArrayList<ArticleData>();

  /**
   * The getter comes before its field; declaration order has no effect on Java or on how Gson maps
   * the "_meta" key.
   */
  public AdTargetingListObject getAdTargetingListObject() {
    return adTargetingListObject;
  }

  @SerializedName("feature_banners")
  public ArrayList<Slide> featureBanners;

  @SerializedName("posts")
  public PostsObject posts;

  @SerializedName("tabs")
  public ArrayList<MenuItem> tabs;

  @SerializedName("_meta")
  public AdTargetingListObject adTargetingListObject;

  @SerializedName("term")
  public AdditionalDetail term;

  @SerializedName("parentCategory")
  public AdditionalDetail parentCategory;

  /**
   * This field has no getter or setter here, so callers read the "keyword" value from the public
   * field directly.
   */
  @SerializedName("keyword")
  public String keyword_search;

  public ArrayList<Slide> getFeatureBanners() {
    return featureBanners;
  }

  public ArrayList<ArticleData> getFeaturedVideos() {
    return featuredVideos;
  }

  /**
   * Returns the same list as posts.getArticles(). It throws NullPointerException when either posts
   * or its embedded payload is null.
   */
  @Deprecated
  public ArrayList<ArticleData> getListFeed() {
    return this.posts.getEmbeddedPayload().getItems();
  }

  /**
   * Throws NullPointerException when posts is null. It returns 0 when the posts block came without
   * a "limit" key.
   */
  public int getPageLimit() {
    return this.posts.getLimit();
  }

  public AdditionalDetail getParentCategory() {
    return parentCategory;
  }

  public PostsObject getPosts() {
    return posts;
  }

  public ArrayList<MenuItem> getTabs() {
    return tabs;
  }

  public AdditionalDetail getTerm() {
    return term;
  }

  public String getTitle() {
    return title;
  }

  public ArrayList<WidgetBreaks> getTopWidgetBreaks() {
    return topWidgetBreaks;
  }

  public ArrayList<VideoChannel> getVideoChannels() {
    return videoChannels;
  }

  public ArrayList<WidgetBreaks> getWidgetBreaks() {
    return widgetBreaks;
  }

  public void setAdTargetingListObject(AdTargetingListObject adTargetingListObject) {
    this.adTargetingListObject = adTargetingListObject;
  }

  public void setFeatureBanners(ArrayList<Slide> featureBanners) {
    this.featureBanners = featureBanners;
  }

  public void setFeaturedVideos(ArrayList<ArticleData> featuredVideos) {
    this.featuredVideos = featuredVideos;
  }

  public void setParentCategory(AdditionalDetail parentCategory) {
    this.parentCategory = parentCategory;
  }

  public void setPosts(PostsObject posts) {
    this.posts = posts;
  }

  public void setTabs(ArrayList<MenuItem> tabs) {
    this.tabs = tabs;
  }

  public void setTerm(AdditionalDetail term) {
    this.term = term;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTopWidgetBreaks(ArrayList<WidgetBreaks> topWidgetBreaks) {
    this.topWidgetBreaks = topWidgetBreaks;
  }

  public void setVideoChannels(ArrayList<VideoChannel> videoChannels) {
    this.videoChannels = videoChannels;
  }

  public void setWidgetBreaks(ArrayList<WidgetBreaks> widgetBreaks) {
    this.widgetBreaks = widgetBreaks;
  }

  /**
   * Note that the JSON keys differ: "widget_breaks" fills this list and "top_widget_break" fills
   * the next one. Both start empty for the same reason as featuredVideos.
   */
  @SerializedName("widget_breaks")
  public ArrayList<WidgetBreaks> widgetBreaks = new ArrayList<WidgetBreaks>();

  @SerializedName("top_widget_break")
  public ArrayList<WidgetBreaks> topWidgetBreaks = new ArrayList<WidgetBreaks>();

  @SerializedName("title")
  public String title;

}

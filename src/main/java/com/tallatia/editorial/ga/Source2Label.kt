/*
 * Maps each second-level source to its label string. A constant's name and its label can differ:
 * FeaturedBanner carries "feature" and AppLink carries "android_app_link".
 */
package com.tallatia.editorial.ga

/**
 * Enum class to hold value's of mentioned data.
 */
enum class Source2Label (var label: String) {
    NewsFeed("newsfeed"),
    YourFeed("yourfeed"),
    DropFeed("dropfeed"),
    BookmarkFeed("bookmarkfeed"),
    SearchFeed("searchfeed"),
    SearchFeedDrop("searchfeed_drop"),
    FeaturedBanner("feature"),
    InternalLink("internal_link"),
    RelatedPost("related_post"),
    DynamicLink("dynamic_link"),
    AppLink("android_app_link"),
    HbnnTicker("hbnn_ticker"),
    HbnnStory("hbnn_story");
}

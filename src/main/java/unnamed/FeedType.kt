/*
 * Lists the feed kinds, each with a lowercase string label that need not match its name; for
 * example, AppLink has the label "android_app_link".
 */
package unnamed

enum class FeedType(val label: String) {
    NewsFeed("newsfeed"), YourFeed("yourfeed"), DropFeed("dropfeed"), BookmarkFeed("bookmarkfeed"),
    SearchFeed("searchfeed"), SearchFeedDrop("searchfeed_drop"),
    FeaturedBanner("feature"), InternalLink("internal_link"),
    RelatedPost("related_post"),
    DynamicLink("dynamic_link"),
    AppLink("android_app_link"),
    HbnnTicker("hbnn_ticker"),
    HbnnStory("hbnn_story")
}

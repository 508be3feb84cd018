package unnamed

/** The item_type a widget-break tap is logged with. */
enum class FeedItemType(val value: String) {
    Post("post"),
    PostsFeed("posts_feed"),
    Product("product"),
    BrandsFeed("brands_feed"),
    Drop("drop"),
    DropsFeed("drops_feed")
}

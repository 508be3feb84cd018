package unnamed

/** The feed's menu entry: its title, the number of results found (null until known) and the kind of search. */
data class FeedParams(val title: String, val resultCount: Long?, val searchType: String)

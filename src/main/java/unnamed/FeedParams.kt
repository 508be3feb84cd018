package unnamed

/** The feed's search: its keyword, the number of results found (null until known) and the kind of search. */
data class FeedParams(val keyword: String, val resultCount: Long?, val searchType: String)

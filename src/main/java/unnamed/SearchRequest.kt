package unnamed

/** A search of the feed: the filter applied, the query sent to the server and the keyword typed. */
data class SearchRequest(val filter: String? = null, val query: String = "", val keyword: String = "")

object SearchText {
    /** The query as sent to the server: trimmed, each run of white space made one space. */
    fun normalize(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}

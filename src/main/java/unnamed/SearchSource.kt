package unnamed

/**
 * Where a search query came from: typed into the search box or picked from a suggestion.
 */
enum class SearchSource {
    SEARCH_BOX,
    QUICK_SEARCH
}

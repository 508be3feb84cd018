package unnamed

/**
 * Size, URL and first item index of one page.
 */
data class PageData(val pageSize: Int, val pageUrl: String?, val startingIndex: Int) {

    /**
     * Exclusive end: startingIndex 20 with pageSize 10 gives 30.
     */
    val endIndex: Int
        get() = startingIndex + pageSize
}

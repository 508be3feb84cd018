/*
 * Contract for a feed section: header, slides, and whether more exist.
 */
package unnamed

interface FeedSection : AnnotatedElementHolder {
    fun getHeader(): FeedHeader

    fun getSlides(): List<FeedSlide>

    fun hasMore(): Boolean
}

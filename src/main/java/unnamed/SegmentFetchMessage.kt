/*
 * Builds a fixed log message and ignores the segment id.
 */
package unnamed

object SegmentFetchMessage : Function1<String, String> {
    override fun invoke(id: String) = "Fetched segment information"
}

/*
 * Holds an index constant of 0 and a default size taken from TimeSpan.DEFAULT.
 */
package unnamed

object SegmentConstants {
    const val NONE_INDEX: Int = 0
    val DEFAULT_SIZE = TimeSpan.DEFAULT
}

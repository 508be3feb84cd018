/*
 * Declares checks on whether a Segment is restricted or can be used.
 */
package unnamed

interface SegmentFilter : BaseFilter {

    fun isRestricted(segment: Segment): Boolean

    fun canUse(segment: Segment): Boolean
}

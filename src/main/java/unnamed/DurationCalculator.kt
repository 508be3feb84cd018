/*
 * Contract for computing a Long duration from bounds, size, direction and content size.
 */
package unnamed

public interface DurationCalculator {
    public fun computeDuration(
        bounds: IntBounds,
        size: Long,
        direction: Direction,
        contentSize: Long
    ): Long
}

/*
 * Describes a progress value within a float range, with an optional step count, and compares
 * instances by value.
 */
package unnamed

class ProgressBarRangeInfo(val current: Float, val range: ClosedFloatingPointRange<Float>, val steps: Int = 0) {
    init {
        // NaN is the only value rejected. current may still lie outside range, and steps is never
        // checked, so it can be negative.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * Zero has current 0 in the single-point range 0..0, with the default steps of 0.
         */
        val Zero = ProgressBarRangeInfo(0f, 0f..0f)
    }
}

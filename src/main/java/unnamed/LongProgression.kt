package unnamed

/**
 * A progression of values of type `Long`.
 *
 * The progression starts with the first value and non-strictly increases/decreases with the difference of [step]
 * towards the last value inclusive.
 *
 * @throws IllegalArgumentException if [step] is zero or equals to [Long.MIN_VALUE].
 */
public open class LongProgression(
    first: Long,
    last: Long,
    /**
     * Returns the difference between two successive values of this progression.
     */
    public val step: Long
) : Iterable<Long>, ReadOnlyIteratorMarker {
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE cannot be negated, and the negative-step branch uses -step.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val start: Long = first

    /**
     * The last element in the progression.
     */
    public val endInclusive: Long =
        if (step > 0) {
            // Snaps last down onto the step grid. With start 1, last 9, step 3: (0 - 1) mod 3 = 2,
            // giving 7.
            if (start < last) last - GeneralUtils.positiveModLong(GeneralUtils.positiveModLong(last, step) - GeneralUtils.positiveModLong(start, step), step)
            else last
        } else {
            if (step < 0) {
                // Snaps last up onto the grid. With start 10, last 2, step -3: (1 - 2) mod 3 = 2,
                // giving 4.
                if (start > last) last + GeneralUtils.positiveModLong(GeneralUtils.positiveModLong(start, -step) - GeneralUtils.positiveModLong(last, -step), -step)
                else last
            } else throw IllegalArgumentException("Step is zero.")
        }

    override fun iterator(): Iterator<Long> = LongProgressionIterator(start, endInclusive, step)
}

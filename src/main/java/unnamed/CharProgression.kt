package unnamed

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
    /** The first element in the progression. */
    val first: Char
    /** The last element in the progression. */
    val last: Char
    /** The step of the progression. */
    val step: Int

    override fun iterator(): Iterator<Char> {
        return CharProgressionIterator(first, last, step)
    }

    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself, so that step is rejected.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
        this.first = start
        // last is the final value actually reached. For example, 'a'..'e' with step 3 gives 'd'.
        this.last = getProgressionLastElement(start.code, endInclusive.code, step).toChar()
        this.step = step
    }
}

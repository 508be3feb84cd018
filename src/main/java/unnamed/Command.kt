/*
 * Defines a closed set of commands that each carry a count n, where withN returns a new command of
 * the same kind with only the count replaced. Add and Mul also carry an optional bound, default
 * null, that withN keeps unchanged.
 */
package unnamed

sealed interface Command {
    val n: Int
    fun withN(n: Int): Command

    /**
     * Groups the commands that carry a bound, so callers can read it without matching Add and Mul
     * separately.
     */
    sealed interface BoundedExpression : Command {
        val bound: NumericValue?
    }

    data class Max(
        override val n: Int = 1,
    ) : Command {
        override fun withN(n: Int): Command {
            return Max(n)
        }
    }

    data class Min(
        override val n: Int = 1,
    ) : Command {
        override fun withN(n: Int): Command {
            return Min(n)
        }
    }

    data class Add(
        override val n: Int = 1,
        override val bound: NumericValue? = null,
    ) : BoundedExpression {
        override fun withN(n: Int): Command {
            return Add(n, bound)
        }
    }

    data class Mul(
        override val n: Int = 1,
        override val bound: NumericValue? = null,
    ) : BoundedExpression {
        override fun withN(n: Int): Command {
            return Mul(n, bound)
        }
    }
}

/*
 * ValueCombiner strategies merge two lists of Result<NumericValue> according to the Command kind.
 * Move and Set combine entries pairwise and apply an optional bound, while the ordering commands
 * keep or blank a whole list using a lexicographic list comparison. combineValues sets how
 * nullable operands merge, and the three objects differ in arithmetic and null handling.
 */
package unnamed

import unnamed.Command.ClampCommand
import unnamed.Command.JumpCommand
import unnamed.Command.MoveCommand
import unnamed.Command.RepeatCommand
import unnamed.Command.SetCommand

// Lexicographic comparison of two lists; a list that is a strict prefix of the other orders first.
private inline fun <T> compareListsVia(first: List<T>, second: List<T>, compare: (T, T) -> Int): Int {
    // The same list instance counts as equal without calling compare.
    if (first === second) return 0
    var left = first
    var right = second
    while (left.isNotEmpty()) {
        if (right.isEmpty()) return 1
        val result = compare(left.first(), right.first())
        if (result != 0) return result
        left = left.drop(1)
        right = right.drop(1)
    }
    // Left ran out first: the lists are equal if right did too, otherwise left is a prefix and
    // orders first, e.g. [1,2] vs [1,2,3] gives -1.
    return if (right.isEmpty()) 0 else -1
}

interface ValueCombiner {

    fun combine(
        command: Command,
        value1: List<Result<NumericValue>>,
        value2: List<Result<NumericValue>>
    ): List<Result<NumericValue>>

    fun <A> combineValues(a: A?, b: A?, operation: (A, A) -> A): A?

    object SumCombiner : ValueCombiner {
        // Move and Set entries are paired by index, and zip stops at the shorter list, so inputs
        // of 3 and 2 entries give 2 results.
        override fun combine(
            command: Command,
            value1: List<Result<NumericValue>>,
            value2: List<Result<NumericValue>>

        ): List<Result<NumericValue>> = when (command) {
            is MoveCommand -> value1.asSequence().zip(value2.asSequence()) { ya, yb ->
                Result.merge(this, ya, yb) { xa: NumericValue, xb: NumericValue ->
                    val y = xa + xb
                    // A non-null bound is applied to the sum through min; with no bound the sum
                    // passes through unchanged.
                    command.bound?.let { y min it } ?: y
                }
            }.toList()

            is SetCommand -> value1.asSequence().zip(value2.asSequence()) { ya, yb ->
                Result.merge(this, ya, yb) { xa: NumericValue, xb: NumericValue ->
                    val y = xa - xb
                    command.bound?.let { y min it } ?: y
                }
            }.toList()

            is RepeatCommand -> {
                // Keeps whichever list orders higher under ResultComparator; on a tie value1 wins.
                if (compareListsVia(value1, value2, ResultComparator.RESULT_ORDER::compare) < 0) value2 else value1
            }
            is JumpCommand -> {
                // Keeps whichever list orders lower under ValueSortComparator, again preferring
                // value1 on a tie.
                if (compareListsVia(value1, value2, ValueSortComparator.RESULT_ORDER::compare) > 0) value2 else value1
            }
        }

        // Both null yields null through the first branch; operation runs only when both are
        // present.
        override fun <A> combineValues(a: A?, b: A?, operation: (A, A) -> A) = when {
            b == null -> a
            a == null -> b
            else -> operation(a, b)
        }

    }

    object MaxCombiner : ValueCombiner {
        override fun combine(
            command: Command,
            value1: List<Result<NumericValue>>,
            value2: List<Result<NumericValue>>

        ): List<Result<NumericValue>> = when (command) {
            is MoveCommand -> value1.asSequence().zip(value2.asSequence()) { ya, yb ->
                Result.merge(this, ya, yb) { xa: NumericValue, xb: NumericValue ->
                    val y = xa max xb
                    // Same shape as SumCombiner, but takes the max of the pair and calls min with
                    // the bound as receiver.
                    command.bound?.let { it min y } ?: y
                }
            }.toList()

            is SetCommand -> value1.asSequence().zip(value2.asSequence()) { ya, yb ->
                Result.merge(this, ya, yb) { xa: NumericValue, xb: NumericValue ->
                    val y = xa max xb
                    command.bound?.let { it min y } ?: y
                }
            }.toList()

            is RepeatCommand -> {
                if (compareListsVia(value1, value2, ResultComparator.RESULT_ORDER::compare) < 0) value2 else value1
            }
            is JumpCommand -> {
                if (compareListsVia(value1, value2, ValueSortComparator.RESULT_ORDER::compare) > 0) value2 else value1
            }
        }

        override fun <A> combineValues(a: A?, b: A?, operation: (A, A) -> A) = when {
            b == null -> a
            a == null -> b
            else -> operation(a, b)
        }
    }

    object ClampCombiner : ValueCombiner {
        override fun combine(
            command: Command,
            value1: List<Result<NumericValue>>,
            value2: List<Result<NumericValue>>

        ): List<Result<NumericValue>> = when (command) {
            is JumpCommand -> {
                // Jump blanks when value1 orders at or above value2, e.g. [5] vs [3] becomes
                // [Empty] if 5 orders above 3; a blanked list takes value2's length, not value1's.
                if (compareListsVia(value1, value2, ResultComparator.RESULT_ORDER::compare) >= 0) {
                    value2.map { Result.Empty }
                } else {
                    value1
                }
            }
            is RepeatCommand -> {
                // Repeat is the mirror case: value1 survives only when it orders strictly above
                // value2.
                if (compareListsVia(value1, value2, ResultComparator.RESULT_ORDER::compare) <= 0) {
                    value2.map { Result.Empty }
                } else {
                    value1
                }
            }
            // Caps each value at the bound; entries not above their counterpart become empty.
            is ClampCommand -> value1.asSequence().zip(value2.asSequence()) { ya, yb ->
                var clamped: Result<NumericValue> = ya
                if (command.bound != null && ya.value != null) {
                    clamped = Result.Value(ya.value!! min command.bound!!)
                }
                // Compares the capped value, not ya, so capping can empty an entry: if 10 capped
                // by bound 4 gives 4 and that orders at or below yb 6, the result is Empty.
                if (ResultComparator.RESULT_ORDER.compare(clamped, yb) <= 0) {
                    clamped = Result.Empty
                }
                clamped
            }.toList()
        }

        override fun <A> combineValues(a: A?, b: A?, operation: (A, A) -> A) = when {
            b == null -> a
            // Unlike the other combiners, a missing a yields null even when b is present; a
            // missing b still returns a.
            a == null -> null
            else -> operation(a, b)
        }
    }
}

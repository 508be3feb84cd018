package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Returns flow where all subsequent repetitions of the same value are filtered out.
 *
 * @param keySelector A lambda expression to determine if repetitions have the same value.
 * @param areEquivalent A lambda expression to compare new values with old values.
 *
 * @return A flow of elements that have distinct values.
 */
fun <T> Flow<T>.distinctUntilChanged(keySelector: (T) -> Any?, areEquivalent: (old: Any?, new: Any?) -> Boolean): Flow<T> =
    if (this is DistinctFlow<*> && this.keySelector === keySelector && this.comparator === areEquivalent) {
        // Reference equality means identical selector and comparator instances return this flow
        // unwrapped. Equivalent but distinct lambdas still wrap again.
        this
    } else {
        DistinctFlow(this, keySelector, areEquivalent)
    }

/**
 * Shared single instances let that reference check match repeated default operators.
 */
val IDENTITY_FUNC: (Any?) -> Any? = { it }
val EQUALITY: (Any?, Any?) -> Boolean = { a, b -> a == b }

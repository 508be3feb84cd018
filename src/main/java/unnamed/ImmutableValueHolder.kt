/*
 * Result state that pairs a value with a recorded hash, so that later in-place mutation of the
 * value can be detected.
 */
package unnamed

internal class ImmutableValueHolder<T>(
    val value: T,
    val expectedHash: Int
) : ResultState<T>() {
    fun checkUnmutated() {
        // A null value hashes as 0.
        val currentHash = value?.hashCode() ?: 0
        if (currentHash != expectedHash) {
            throw IllegalStateException(
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
            )
        }
    }
}

/*
 * Supplies a value for exactly one key, kept in a state holder that starts as null.
 */
package unnamed

class ProvidableKeyScope(
    val key: ValueHolder<*>
) : TextPathProvider() {

    val valueState: MutableValue = DarkPalette.stateOf(null, null, 2, null)

    override fun isSupported(key: ValueHolder<*>): Boolean = key == this.key

    override fun <T> resolve(key: ValueHolder<T>): T? {
        // Asking for any other key throws IllegalStateException.
        check(key == this.key)
        @Suppress("UNCHECKED_CAST")
        return valueState.value as T?
    }

}

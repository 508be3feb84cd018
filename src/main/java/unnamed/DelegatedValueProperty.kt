package unnamed

/**
 * A [ContentState] wrapper around a value that may not be initialised.
 *
 * Reads return null while the underlying value is absent; writes throw [IllegalStateException].
 */
private class DelegatedValueProperty(
    private val valueProvider: () -> Option<ContentState<Any?>>,
    private val name: String,
) : ContentState<Any?> {
    /**
     * The provider is called on every access, so a value initialised after construction is seen
     * without rebuilding this wrapper.
     */
    override fun getKey(): String? = when (val state = valueProvider()) {
        is NoneState -> null
        is Some -> state.value.getKey()
    }

    override fun setValue(newValue: Any?) {
        when (val state = valueProvider()) {
            is NoneState -> throw IllegalStateException("$name not initialised - cannot write")
            is Some -> state.value.setValue(newValue)
        }
    }

    /**
     * Null here can mean either an absent value or a stored null.
     */
    override fun get(): Any? = when (val state = valueProvider()) {
        is NoneState -> null
        is Some -> state.value.get()
    }
}

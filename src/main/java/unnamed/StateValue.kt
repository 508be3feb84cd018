package unnamed

/**
 * A state value with an additional availability flag.
 */
interface StateValue : ColorState<Any> {
    /** The current value of this state. */
    override val value: Any
    /** Whether the [value] is available. */
    val isAvailable: Boolean

    /**
     * An implementation of [StateValue] backed by a [ValueLoader] delegate.
     */
    class PropertyStateValue(private val stateDelegate: ValueLoader) : StateValue {

        /**
         * Nothing is cached here; each read goes to the delegate's current state.
         */
        override val isAvailable: Boolean
            get() = stateDelegate.isAvailable

        /**
         * Read on every access, so it follows the delegate's current state.
         */
        override val value: Any
            get() = stateDelegate.value
    }

    /**
     * A lightweight implementation of [StateValue] that stores values directly.
     */
    class FixedStateValue(override val value: Any, override val isAvailable: Boolean) : StateValue
}

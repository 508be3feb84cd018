/*
 * Holds one fixed value, with data-class equality comparing that value.
 */
package unnamed

data class StaticValueHolder<T: Any?>(override val value: T): ColorState<T>

/*
 * A ListFlow that also exposes a current value readable without collecting.
 */
package unnamed

interface ReadOnlyState<out T> : ListFlow<T> {
    val value: T
}

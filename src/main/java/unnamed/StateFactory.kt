package unnamed

import androidx.compose.runtime.Composable

/**
 * State factory provides mechanisms to capture state in the composition
 *
 * @param T type of the provided value
 */
sealed class StateFactory<T>(create: () -> T) {
    val cache = LazyValueHolder(create)

    /**
     * This must be called from a composable, since it captures state in the composition.
     */
    @Composable
    abstract fun createState(value: T): State<T>
}

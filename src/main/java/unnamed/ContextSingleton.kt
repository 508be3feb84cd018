package unnamed

import android.content.Context

/**
 * Holds a value tied to the application [Context] and notifies registered listeners on the
 * main executor when the value changes.
 *
 * @param <T> The held value type
 */
abstract class ContextSingleton<T>(ctx: Context, val executor: TaskRunner) {
    val appContext: Context = ctx.applicationContext
    private var value: T? = null
    private val lock = Any()
    private val listeners: MutableSet<ContextSingletonListener<T>> = LinkedHashSet()
    abstract fun computeValue(): T
    abstract fun startListening()
    abstract fun stopListening()

    /**
     * Removes a listener. If this was the last registered listener, [stopListening] is called.
     *
     * @param listener listener to remove
     */
    fun removeListener(listener: ContextSingletonListener<T>) {
        synchronized(lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopListening()
            }
        }
    }

    /**
     * Sets a new value and notifies the listeners on the main executor.
     *
     * If the new value equals the current non-null one, nothing happens.
     *
     * @param value value to set
     */
    fun setValue(value: T) {
        synchronized(lock) {
            if (this.value != null && this.value == value) {
                return
            }
            this.value = value
            val newEntries: List<ContextSingletonListener<T>> = listeners.toList()
            (executor as DefaultTaskRunner).mainExecutor.execute { newEntries.forEach { l -> l.onChanged(value) } }
        }
    }
}

package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds an enabled flag that notifies [onChange] when set through [setEnabled],
 * and a list of handles that [cancelAll] cancels.
 */
public abstract class Toggleable(isEnabled: Boolean) {
    /**
     * Assigning this field directly skips onChange; only setEnabled notifies.
     */
    @JvmField
    public var enabled: Boolean = isEnabled
    public var onChange: (() -> Unit)? = null
    /**
     * Copy-on-write lets cancelAll iterate a snapshot while handles are added concurrently.
     */
    public val cancellables: CopyOnWriteArrayList<CancelHandle> = CopyOnWriteArrayList<CancelHandle>()

    /**
     * Handles stay in the list after cancelling, so a second call cancels them again.
     */
    public fun cancelAll() {
        for (i in cancellables) {
            i.cancel()
        }
    }

    public fun setEnabled(
        value: Boolean
    ) {
        enabled = value
        onChange?.invoke()
    }

    public abstract fun refresh()
}

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Wraps a [cause] together with a flag telling whether it has been handled.
 */
internal open class CompletedExceptionally(
    @JvmField
    val cause: Throwable,
    handled: Boolean = false
) {
    /**
     * Kept as a volatile Int because AtomicIntegerFieldUpdater cannot update a Boolean.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0 // 0 - not handled, 1 - handled

    companion object {
        /**
         * Looks up the field by the name "_handled"; renaming it breaks the updater.
         */
        @JvmField
        val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
    }
    override fun toString(): String = "${this::class.java.simpleName}[$cause]"
}

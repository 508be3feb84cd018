/*
 * Holds one process-wide AtomicBoolean that starts false and is exposed to Java as a static field.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object FlagHolder {
    @JvmField
    val initialized = AtomicBoolean(false)
}

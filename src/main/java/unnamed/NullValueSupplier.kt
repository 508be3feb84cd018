/*
 * Zero-argument function object that always returns null, shared through INSTANCE.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class NullValueSupplier : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullValueSupplier()
    }
}

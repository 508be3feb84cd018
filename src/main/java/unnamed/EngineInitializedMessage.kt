/*
 * Supplies a fixed engine log message as a zero-argument lambda, reusable through instance.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EngineInitializedMessage : Lambda<String>(0), () -> String {
    override fun invoke() = "Initialized engine..."
    companion object {
        @JvmField
        val instance = EngineInitializedMessage()
    }
}

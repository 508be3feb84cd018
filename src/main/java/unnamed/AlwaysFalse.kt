package unnamed

import kotlin.jvm.internal.Lambda

/** A function that always returns false. */
object AlwaysFalse : Lambda<Boolean>(0), Function0<Boolean> {
    /**
     * This is a shared singleton for wherever a Function0<Boolean> that never passes is needed.
     */
    override fun invoke(): Boolean {
        return false
    }
}

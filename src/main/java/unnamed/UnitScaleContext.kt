/*
 * Coroutine context element keyed by ElementContext.Key that always reports a scale of 1.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object UnitScaleContext : ElementContext {
    override val key: CoroutineContext.Key<*>
        get() = ElementContext.Key
    override val scale: Float
        get() = 1f
}

package unnamed

import kotlin.coroutines.CoroutineContext

/*
 * Base class for [CoroutineContext.Element] implementations that take their [key] in the constructor.
 */
internal abstract class ContextElementBase(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element

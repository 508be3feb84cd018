/*
 * Abstract base for classes that act as a coroutine scope; subclasses supply the coroutine
 * context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class ScopedBase : CoroutineScope

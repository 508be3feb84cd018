/*
 * Holds a deferred payload, which may be null, as a ResultHolder.
 */
package unnamed

internal class DeferredHolder(
    val deferred: DeferredValue<out Payload?>
) : ResultHolder

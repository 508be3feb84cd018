/*
 * Gives a new random version 4 UUID on every call.
 */
package unnamed

import java.util.UUID

internal object RandomUuidSupplier : Function0<UUID> {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}

package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a [SessionSource] and a reference to the current [TextInputSession], empty at first.
 */
public open class ReferenceHolder(
    public val source: SessionSource
) {
    /**
     * Null until a session is stored; atomic so threads see the latest session.
     */
    public val stateRef: AtomicReference<TextInputSession?> = AtomicReference<TextInputSession?>(null)
}

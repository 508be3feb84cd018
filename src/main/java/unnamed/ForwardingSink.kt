/*
 * Forwards every Sink call unchanged to delegate, so a subclass overrides only the calls whose
 * behaviour it changes.
 */
package unnamed

import okio.Buffer
import okio.Sink
import okio.Timeout
import java.io.IOException

/** A sink which forwards calls to another. Useful for subclassing. */
abstract class ForwardingSink(
    @JvmField
    val delegate: Sink
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    /**
     * Shows the runtime subclass name, so a subclass named CountingSink prints as CountingSink
     * followed by the delegate in parentheses.
     */
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}

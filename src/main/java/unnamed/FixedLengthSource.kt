/*
 * Wraps a byte source and checks that exactly expectedSize bytes pass through, throwing
 * IOException on a short or overlong stream. In strict mode each read is capped at the bytes still
 * expected and ends at the limit; otherwise reading continues and any excess fails.
 */
package unnamed

import java.io.IOException

class FixedLengthSource(
    delegate: ByteSource,
    private val expectedSize: Long,
    private val strict: Boolean,
) : ForwardingSource(delegate) {
    private var bytesRead = 0L

    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        var byteCount = byteCount
        // Once past the limit, every later read asks for zero bytes.
        if (bytesRead > expectedSize) {
            byteCount = 0L
        } else if (strict) {
            val maxBytesToRead = expectedSize - bytesRead
            if (maxBytesToRead == 0L) return -1
            byteCount = minOf(byteCount, maxBytesToRead)
        }
        val read = super.read(sink, byteCount)
        if (read != -1L) bytesRead += read

        if ((bytesRead < expectedSize && read == -1L) || bytesRead > expectedSize) {
            if (read > 0L && bytesRead > expectedSize) {
                // The failure occurred due to extra data. Move everything out of the sink and
                // write back only the expected bytes, then discard the rest.
                val newSize = sink.size - (bytesRead - expectedSize)
                val exhaustBuffer = Buffer()
                exhaustBuffer.writeAll(sink)
                sink.write(exhaustBuffer, newSize)
                exhaustBuffer.skip(exhaustBuffer.size)
            }
            throw IOException("expected $expectedSize bytes but got $bytesRead")
        }
        return read
    }
}

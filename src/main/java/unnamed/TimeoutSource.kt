/*
 * Wraps a source and, after each successful read, writes the buffer's data for the bytes just read
 * into the sink and consumes the buffer. The timeout handler is notified on a read error, or when
 * close cannot discard the remaining data within 100 ms. The closed flag ensures that only one of
 * the handler call or buffer.close ever runs, and only once.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

internal class TimeoutSource(
  private val source: BufferedSource,
  private val timeoutHandler: TimeoutHandler,
  private val buffer: SegmentBuffer,
) : ByteSource {
  private var closed: Boolean = false

  @Throws(IOException::class)
  override fun close() {
    if (!closed && !discard(100, TimeUnit.MILLISECONDS)) {
        closed = true
        timeoutHandler.onTimeout()
    }
    source.close()
  }

  @Throws(IOException::class)
  override fun read(sink: Buffer2, byteCount: Long): Long {
    val read: Long
    try {
      read = source.read(sink, byteCount)
    } catch (e: IOException) {
      if (!closed) {
          closed = true
          timeoutHandler.onTimeout()
      }
      throw e
    }
    // End of stream closes the buffer instead of notifying the handler.
    if (read == -1L) {
      if (!closed) {
          closed = true
          buffer.close()
      }
      return -1L
    }
    sink.writeSegment(buffer.data(), sink.size - read, read)
    buffer.consume()
    return read
  }

  override fun timeout(): Timeout {
    return source.timeout()
  }
}

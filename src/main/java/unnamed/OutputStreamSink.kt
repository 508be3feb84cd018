/*
 * Adapts an OutputStream into a Sink2: write drains byteCount bytes from the head of a Buffer2
 * segment by segment, checking the timeout before each chunk. Fully read segments are unlinked and
 * recycled into SegmentPool.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(val out: OutputStream, val timeout: Timeout) : Sink2 {
    override fun write(source: Buffer2, byteCount: Long) {
        Util.checkOffsetAndCount(source.size, 0L, byteCount)
        var remaining: Long = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head: Segment = source.head!!
            // Each pass writes at most the head segment's unread bytes.
            val toCopy = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "sink($out)"
    }
}

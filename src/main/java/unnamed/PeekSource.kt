package unnamed

import java.io.IOException

class PeekSource(private val upstream: BufferedSource) : ByteSource {

    private var closed: Boolean = false
    private val buffer: Buffer = upstream.buffer

    /** Pointer to the next byte in a segment we expect the upstream to use.  */
    private var expectedSegment: Segment? = buffer.head
    private var expectedPos: Int = expectedSegment?.pos ?: -1

    private var readPos: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        // The peek is valid only while upstream's head segment and its pos are unchanged; any
        // upstream read moves them.
        check(expectedSegment == null ||
            (expectedSegment === buffer.head && expectedPos == buffer.head!!.pos)) {
            "Peek source is invalid because upstream source was used"
        }

        // The validity checks run first, so even a zero-byte read on a closed or invalid peek
        // throws.
        if (byteCount == 0L) return 0L

        // Source becomes exhausted when there are no more bytes left to peek.
        if (!upstream.request(readPos + 1)) return -1L

        if (expectedSegment == null && buffer.head != null) {
            // The last access was an exhausted read unaccompanied by an upstream request, and now we
            // just successfully made an upstream request. Grab the segment for the new upstream request.
            expectedSegment = buffer.head
            expectedPos = buffer.head!!.pos
        }

        // readPos counts bytes already peeked, so copying from there leaves upstream's buffer
        // unconsumed. Example: 10 bytes buffered, readPos 4, byteCount 100 copies 6.
        val bytesToRead = minOf(byteCount, buffer.size - readPos)
        buffer.copyTo(sink, readPos, bytesToRead)
        readPos += bytesToRead
        return bytesToRead
    }

    override fun timeout(): Timeout = upstream.timeout()

    /**
     * Marks only this peek as closed; upstream stays open.
     */
    override fun close() {
        closed = true
    }
}

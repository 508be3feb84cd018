/*
 * Wraps a fixed ByteString and its media type as a request body whose reported length is the byte
 * count, writing those bytes unchanged.
 */
package unnamed

import java.io.IOException

class ByteStringRequestBody(
  private val contentTypeValue: MediaType,
  private val content: ByteString
) : RequestBody() {

    override fun contentLength(): Long {
        return content.size.toLong()
    }

    override fun contentType(): MediaType {
        return contentTypeValue
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}

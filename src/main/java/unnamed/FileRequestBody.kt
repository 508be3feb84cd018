/*
 * Streams a file as an OkHttp request body, giving the file's size as the content length and the
 * supplied media type.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * Request body that streams the contents of a file.
 */
class FileRequestBody(
    private val contentType: MediaType?,
    private val file: File) : RequestBody() {

    override fun contentLength() = file.length()

    override fun contentType() = contentType

    override fun writeTo(sink: BufferedSink) {
        // use closes the file source after copying, even if writeAll throws.
        file.source().use {
            sink.writeAll(it)
        }
    }
}

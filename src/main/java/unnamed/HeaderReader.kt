/*
 * Reads header lines from source until an empty line and adds each to a Headers builder. limit is
 * a running budget that shrinks by each line's length.
 */
package unnamed

class HeaderReader(val source: BufferedSource) {
    var limit: Long = 256 * 1024L
    fun readHeaders(): Headers {
        val headers = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.length == 0) break
            headers.add(line)
        }
        return headers.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(limit)
        limit -= line.length
        return line
    }
}

/*
 * Serves positioned reads, a length query and closing for one RandomAccessFile. Every override is
 * synchronized on the instance, so another call on this source cannot run between a seek and the
 * reads that follow it.
 */
package unnamed

import java.io.IOException
import java.io.RandomAccessFile

internal class FileDataSource(
    isNetwork: Boolean,
    private val file: RandomAccessFile
) : jd1(isNetwork) {

    @Synchronized
    @Throws(IOException::class)
    override fun b() {
        file.close()
    }

    // Reads until length bytes are read or the file ends; -1 when nothing could be read.
    @Synchronized
    @Throws(IOException::class)
    override fun d(position: Long, buffer: ByteArray, offset: Int, length: Int): Int {
        // Each call seeks first, so a file pointer left by an earlier call does not matter.
        file.seek(position)
        var bytesReadCollections = 0
        // Example: asking for 8 bytes with 5 left returns 5; with none left it returns -1.
        while (bytesReadCollections < length) {
            val bytesRead = file.read(buffer, offset + bytesReadCollections, length - bytesReadCollections)
            if (bytesRead != -1) {
                bytesReadCollections += bytesRead
            } else if (bytesReadCollections == 0) {
                return -1
            } else {
                break
            }
        }
        return bytesReadCollections
    }

    @Synchronized
    @Throws(IOException::class)
    override fun l(): Long {
        return file.length()
    }
}

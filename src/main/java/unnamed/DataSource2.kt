/*
 * Sealed closeable source that gives a descriptor and opens a stream, which may throw IOException.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

sealed class DataSource2: Closeable {

    abstract fun descriptor(): Descriptor

    @Throws(IOException::class)
    abstract fun open(): DataStream

    abstract class Descriptor

}

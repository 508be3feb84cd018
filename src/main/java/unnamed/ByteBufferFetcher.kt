/*
 * Fetcher that writes the ByteBuffer into a Buffer2 and returns that copy in a DiskCache wrapped
 * by a KeyedItem.
 */
package unnamed

import java.nio.ByteBuffer

class ByteBufferFetcher(
    val buffer: ByteBuffer,
    val options: FetchOptions,
) : AsyncSource {

    override suspend fun fetch(): EmptyBase {
        val bytes = Buffer2()
        try {
            bytes.write(buffer)
        } finally {
            // Runs even if the write throws, so the buffer is left at position 0 either way.
            buffer.position(0)
        }

        val source = DiskCache(
            bytes,
            options.context.cacheDir.also { it.mkdirs() },
            null,
        )

        return KeyedItem(source, null, 2)
    }

    class ByteBufferFactory : AsyncSource.Factory {
        override fun create(data: Any, options: FetchOptions, loader: k12): AsyncSource = ByteBufferFetcher(data as ByteBuffer, options)
    }
}

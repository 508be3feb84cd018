/*
 * Declares a closeable source that reads up to byteCount bytes into a Buffer2 sink and exposes a
 * Timeout; read and close may throw IOException.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

public interface ByteSource : Closeable {
  @Throws(exceptionClasses = [IOException::class])
  public abstract fun read(sink: Buffer2, byteCount: Long): Long

  public abstract fun timeout(): Timeout

  @Throws(exceptionClasses = [IOException::class])
  public override fun close()
}

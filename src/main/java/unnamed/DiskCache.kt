/*
 * Exposes a journal source and a fixed Result through DataSource2. Reads and close share the
 * instance lock, and a closed flag guards the source.
 */
package unnamed

import java.io.File

internal class DiskCache constructor(
  private var journal: BufferedSource?,
  cacheDirectory: File,
  private val options: DataSource2.Result,
) : DataSource2(null) {
  init {
    require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
  }

  private var closed: Boolean = false
  override val payload: BufferedSource
    get() {
      synchronized(this) {
        check(!closed) { "closed" }
        // If journal is null, the !! in the fallback throws NullPointerException, so callers get
        // either a non-null source or an exception.
        journal?.let { return it } ?: run {
          return journal!!
        }
      }
    }
  override val state: DataSource2.Result get() = options

  override fun close() {
    synchronized(this) {
      // The flag is set before the source is closed, so any later payload read fails the check.
      closed = true
      journal?.closeQuietly()
    }
  }
}

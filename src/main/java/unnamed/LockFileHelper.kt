/*
 * Serializes access to a named lock file. Threads in this process share one ReentrantLock per
 * absolute lock-file path, and lock(true) also takes an exclusive file lock that other processes
 * see. Each lock call must be paired with close on the same thread, because close always releases
 * the thread lock.
 */
package unnamed

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class LockFileHelper(lockFileName: String, lockDir: File, shared: Boolean) {
  private val lockFile: File
  @SuppressLint("SyntheticAccessor")
  private val threadLock: Lock
  private val isShared: Boolean
  private var lockChannel: FileChannel? = null

  init {
    isShared = shared
    // The file is lockFileName plus ".lck" in lockDir. Helpers built with equal absolute paths get
    // the same ReentrantLock from lockMap.
    lockFile = File(lockDir, lockFileName + ".lck")
    val canonicalPath = lockFile.absolutePath
    var lock: Lock?
    synchronized(lockMap) {
      lock = lockMap[canonicalPath]
      if (lock == null) {
        lock = ReentrantLock()
        lockMap[canonicalPath] = lock!!
      }
    }
    threadLock = lock!!
  }

  /**
   * Releases the file lock, if one is held, and then the thread lock.
   */
  fun close() {
    try {
      lockChannel?.close()
    } catch (ignored: IOException) {
    }
    threadLock.unlock()
  }

  fun lock(processLock: Boolean) {
    threadLock.lock()
    if (!processLock) {
      return
    }
    try {
      // we create the lock file:
      lockFile.parentFile?.mkdirs()
      val channel = FileOutputStream(lockFile).channel
      try {
        // Blocks until the exclusive lock on the file is granted.
        channel.lock()
      } catch (e: IOException) {
        channel.close()
        throw e
      }
      lockChannel = channel
    } catch (e: IOException) {
      lockChannel = null
    }
  }

  companion object {
    /**
     * Entries are added per path and never removed.
     */
    private val lockMap: MutableMap<String, Lock> = HashMap()
  }
}

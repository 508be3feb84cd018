package unnamed

object CurrentThreadHolder {
  /**
   * Holder of the calling thread, created lazily on first access from that thread.
   */
  val threadLocal: ThreadLocal<ThreadHolder> = ThreadLocal<ThreadHolder>()

  fun getCurrent(): ThreadHolder {

    var currentThreadIndex: ThreadHolder? = threadLocal.get()

    // The first call on a thread creates a holder bound to that thread; later calls return it.
    if (currentThreadIndex == null) {
      currentThreadIndex = ThreadBoundHolder(Thread.currentThread())
      threadLocal.set(currentThreadIndex)
    }

    return currentThreadIndex
  }
}

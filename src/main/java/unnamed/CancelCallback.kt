package unnamed

/**
 * Forwards the completion cause to the given handler.
 */
internal class CancelCallback(private val handler: (Throwable?) -> Unit) : JobNodeBase() {
  override fun invoke(cause: Throwable?) {
    handler(cause)
  }

  /**
   * Same as invoke: forwards the cause unchanged, which may be null.
   */
  override fun handle(cause: Throwable?) {
    handler(cause)
  }
}

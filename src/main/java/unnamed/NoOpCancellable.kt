package unnamed

/**
 * An implementation of [CancelHandleFactory.Cancellable2] that performs no operation.
 *
 * This class follows the Singleton pattern to ensure only one instance is created.
 */
object NoOpCancellable : CancelHandleFactory.Cancellable2 {
  /**
   * Calling cancel any number of times has no effect.
   */
  override fun cancel() {
    // No operation
  }
}

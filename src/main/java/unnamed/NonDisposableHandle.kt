/*
 * A handle with no parent whose dispose does nothing and which always refuses a child's
 * cancellation.
 */
package unnamed

object NonDisposableHandle : Disposable, ChildHandle {
  override val parent: Job? get() = null
  override fun dispose() {}
  override fun childCancelled(cause: Throwable): Boolean = false
  override fun toString(): String = "NonDisposableHandle"
}

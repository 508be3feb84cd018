/*
 * Adapts a plain callback to a CancelHandler, so that invokeOnCancel and invoke both forward the
 * cause, which may be null, to that callback.
 */
package unnamed

class InvokeOnCancelHandler(
  @JvmField val onCancel: Function1<Throwable?, Unit>
): CancelHandler() {
  override fun invokeOnCancel(cause: Throwable?) = onCancel(cause)
  override fun invoke(cause: Throwable?) = onCancel(cause)
  override fun toString() = "InvokeOnCancel[${onCancel.classSimpleName}@${hexAddress}]"
}

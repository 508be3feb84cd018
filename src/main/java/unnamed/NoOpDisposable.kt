package unnamed

/**
 * [Disposable] whose [dispose] does nothing.
 */
class NoOpDisposable : Disposable {
  override fun dispose() {}
}

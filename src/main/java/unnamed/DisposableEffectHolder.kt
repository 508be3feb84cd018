/*
 * Ties a Disposable2 to the remember lifetime: it is created when remembered and disposed when
 * forgotten, and nothing happens if it is abandoned.
 */
package unnamed

class DisposableEffectHolder(
    private val disposableFactory: (DisposableEffectScope) -> Disposable2,
) : RememberObserver {
    private var disposable: Disposable2? = null

    override fun onRemembered() {
        disposable = disposableFactory(DefaultDisposableEffectScope)
    }

    override fun onForgotten() {
        disposable?.dispose()
        disposable = null
    }

    override fun onAbandoned() {}
}

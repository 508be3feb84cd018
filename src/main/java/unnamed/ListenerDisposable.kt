/*
 * Disposing detaches the owner's listener through remover, then removes key from the owner's
 * listeners.
 */
package unnamed

class ListenerDisposable(
    val remover: Remover,
    val owner: ListenerRegistry,
    val key: Any
) : Disposable2 {

    override fun dispose() {
        remover.remove(owner.listener)
        owner.listeners.remove(key)
    }
}

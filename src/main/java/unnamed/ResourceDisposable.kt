/*
 * Disposal calls release once per reference counted when dispose begins.
 */
package unnamed

internal class ResourceDisposable(private val key: RefCountedKey): Disposable2 {
    override fun dispose() {
        for (i in 0 until key.refCount) key.release()
    }
}

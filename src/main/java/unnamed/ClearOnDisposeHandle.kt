/*
 * Disposing the handle sets the owning cache entry's content to null.
 */
package unnamed

internal class ClearOnDisposeHandle(val owner: ComposableCache.Entry) : Disposable {
    override fun dispose() {
        owner.content = null
    }
}

/*
 * Disposing this handle releases the wrapped ManagerHolder.
 */
package unnamed

class SubscriptionDisposable(val subject: ManagerHolder) : Disposable2 {
    override fun dispose() {
        subject.release()
    }
}

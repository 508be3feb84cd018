/*
 * Forwards user-id reads and the change stream to delegate.userIdStore, looking it up again on
 * every call.
 */
package unnamed

import io.reactivex.Observable

class DelegatingSource(val delegate: SdkComponents) : UserIdSource {
    override fun userIdChanges(): Observable<String> {
        return delegate.userIdStore.userIdChanges()
    }

    override fun userId(): String {
        return delegate.userIdStore.userId()
    }
}

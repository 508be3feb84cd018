/*
 * When invoked, adds a CacheEntryLambda to owner, which must also be an EntrySink.
 */
package unnamed

import java.util.Date

class AddEntryAction (val owner: CombinedSource, val identity: String, val priority: Int?, val expiry: Date) : Function0<Unit> {
    override fun invoke() {
        (owner as EntrySink).addEntry(CacheEntryLambda(owner, identity, priority, expiry))
    }
}

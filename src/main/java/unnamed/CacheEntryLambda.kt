/*
 * One-argument callback that passes owner to o3.a_2.a, then forwards identity, the fixed "default"
 * argument, priority and expiry to p1.i().a.
 */
package unnamed

import java.util.Date
import kotlin.jvm.internal.Lambda

class CacheEntryLambda(
    @JvmField val owner: d12,
    @JvmField val identity: String,
    @JvmField val priority: Int?,
    @JvmField val expiry: Date?
) : Lambda<Unit>(1), Function1<ab4, Unit> {

    override fun invoke(p1: ab4) {
        // The cast throws ClassCastException if owner is not a `qg4$w`.
        o3.a_2.a(owner as `qg4$w`)
        p1.i().a(ew4(identity), "default", priority, expiry)
    }
}

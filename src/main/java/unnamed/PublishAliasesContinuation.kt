/*
 * Suspending extension that passes the alias's a, b and a_5 fields, with b45.c_3, to a_9.g.
 */
package unnamed

import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.api.model.AliasIdentity

internal suspend fun AliasPublisher.publishAlias(alias: AliasIdentity) {
    a_9.g(
        alias.a,
        alias.b,
        alias.a_5,
        b45.c_3
    )
}

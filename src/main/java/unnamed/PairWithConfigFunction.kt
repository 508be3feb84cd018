/*
 * Two-argument function that pairs an existing Pair with an SdkConfiguration, which gives a nested
 * Pair.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import kotlin.jvm.internal.Lambda

internal object PairWithConfigFunction : Lambda<Pair<*, *>>(2), Function2<Pair<*, *>, SdkConfiguration, Pair<*, *>> {
    override fun invoke(p1: Pair<*, *>, p2: SdkConfiguration): Pair<*, *> = p1 to p2
}

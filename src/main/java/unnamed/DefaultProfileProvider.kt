/*
 * A zero-argument factory returning ProfileDefaults.instance, registered by ProfileManager for
 * ProfileStore.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object DefaultProfileProvider : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return ProfileDefaults.instance
    }
}

/*
 * A two-argument function returning left unless it is null, else right.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object NullCoalescer : Lambda<Any?>(2), (Any?, Any?) -> Any? {
        override fun invoke(left: Any?, right: Any?) = left ?: right
    }

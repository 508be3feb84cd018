/*
 * Returns StaticHolder.value afresh on each invoke instead of capturing it once.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object StaticValueProvider : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = StaticHolder.value
}

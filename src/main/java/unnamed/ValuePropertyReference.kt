/*
 * Property reference that reads the value of a ColorState receiver, usable wherever a
 * zero-argument property reference is expected.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0

class ValuePropertyReference(receiver : Any?) : PropertyReference0(receiver, ColorState::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    override fun get(): Any? {
        // Fails unless the receiver is a non-null ColorState.
        return (receiver as ColorState).value
    }
}

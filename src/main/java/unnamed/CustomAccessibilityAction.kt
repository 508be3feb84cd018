/*
 * Gives value semantics to a class with no fields. Every comparison made here is null against
 * null, so any two instances are equal. hashCode is one constant for all instances, and toString
 * prints null for label and action.
 */
package unnamed

import java.util.Objects
import kotlin.jvm.internal.Intrinsics

class CustomAccessibilityAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomAccessibilityAction) {
            return false
        }

        Objects.requireNonNull(other)

        if (!Intrinsics.areEqual(null, null)) {
            return false
        }
        Objects.requireNonNull(other)
        if (!Intrinsics.areEqual(null, null)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(null, null)
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=" + null + ", action=" + null + ')'
    }
}

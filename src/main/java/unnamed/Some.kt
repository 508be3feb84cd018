/*
 * The Option2 case that holds a value, which may itself be null; equality and hashing follow the
 * value.
 */
package unnamed

class Some<T>(val value:T) : Option2<T>() {
    override fun toString(): String {
        return "Some($value)"
    }

    override fun isDefined(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        // Values are compared with ==, so Some(null) equals Some(null).
        if(other is Some<*> && value == other.value) return true
        return false
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}

/*
 * Holds an outcome in one untyped field: a Failure wrapper means an error, and any other value,
 * null included, means success. Equality, hashing and text all derive from that field.
 */
package unnamed

import java.io.Serializable

class Result<out T> internal constructor(value: Any?) : Serializable {

    companion object {
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? {
            return if (result is Failure) result.exception else null
        }
    }


    val value: Any? = value

    override fun toString(): String {
        return when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is Result<*> && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    internal class Failure(
        @JvmField val exception: Throwable
    ) : Serializable {

        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}

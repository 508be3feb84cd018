package unnamed

import java.io.Serializable

/**
 * Represents a triad of values
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Triple exhibits value semantics, i.e. two triples are equal if all three components are equal.
 * Its string form is `(first, second, third)`.
 *
 * @property first First value.
 * @property second Second value.
 * @property third Third value.
 *
 * @constructor Creates a new instance of Triple.
 */
public class Triple<out A, out B, out C>(
    public val first: A,
    public val second: B,
    public val third: C
) : Serializable {
    public operator fun component1(): A = first

    public operator fun component2(): B = second

    public operator fun component3(): C = third

    override fun toString(): String = "($first, $second, $third)"

    /**
     * Components are compared with ==, so two null components count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Triples of any type arguments are compared by their components alone.
        if (other !is Triple<*, *, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        return true
    }

    /**
     * For components hashing 1, 2 and 3 this gives (1*31 + 2)*31 + 3 = 1026; null components count
     * as 0.
     */
    override fun hashCode(): Int {
        var result = (first?.hashCode() ?: 0) * 31
        result = (result + (second?.hashCode() ?: 0)) * 31
        return result + (third?.hashCode() ?: 0)
    }
}

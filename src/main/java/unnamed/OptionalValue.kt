/*
 * Option-style type with two cases. getOrNull gives null for da3 and the held value a for ew4. map
 * and filter are built on flatMap, and any other subclass makes these methods throw
 * NoWhenBranchMatchedException.
 */
package unnamed

public sealed class OptionalValue<A> : ld2<Any, A> {
    public abstract val isDefined: Boolean

    public fun <B> map(f: (A) -> B): OptionalValue<B> =
        flatMap { ew4(f(it)) }

    public fun <B> flatMap(f: (A) -> ld2<Any, out B>): OptionalValue<B> {
        // A da3 is returned unchanged, so f never runs on it.
        return if (this is da3)
            this as OptionalValue<B>
        else if (this is ew4<*>)
            f(this.a as A) as OptionalValue<B>
        else
            throw NoWhenBranchMatchedException()
    }

    public fun filter(predicate: (A) -> Boolean): OptionalValue<A> =
        flatMap<A> { if (predicate(it)) ew4(it) else da3 }

    public fun getOrNull(): A? =
        if (this is da3)
            null
        else if (this is ew4<*>)
            this.a as A
        else
            throw NoWhenBranchMatchedException()
}

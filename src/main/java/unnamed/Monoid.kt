/*
 * Pairs a binary combine operation with an identity value for type S.
 */
package unnamed

interface Monoid<S> {
    fun combine(a: S, b: S): S

    fun identity(): S
}

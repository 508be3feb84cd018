/*
 * Generic marker type with eight input types and one result type.
 */
package unnamed

interface NineArgFunction2<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : Function<R>

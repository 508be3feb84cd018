/*
 * Exposes a read-only integer count for implementers to supply.
 */
package unnamed

interface Counter {
    val count: Int
}

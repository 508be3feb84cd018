/*
 * Describes one lazy item by index, key and size, plus a nested Listener interface.
 */
package unnamed

interface LazyItemInfo {

    val index: Int

    val key: FontStyle2

    val size: Int

    interface Listener
}

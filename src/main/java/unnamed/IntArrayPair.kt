/*
 * Pairs two int arrays and exposes them as plain Java fields.
 */
package unnamed

class IntArrayPair(@JvmField val first: IntArray, @JvmField val second: IntArray)

/*
 * Declares one generic operation that takes a converter from T to V and returns VectorOps of V.
 */
package unnamed

interface Mapper<T> {
    fun <V : yb> transform(converter: qn5<T, V>): VectorOps<V>
}

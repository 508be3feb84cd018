/*
 * A paging data base type that can also derive a vectorized spec from a converter.
 */
package unnamed

interface PagingDataOperator<T> : PagingDataBase<T> {
    fun <V : AnimationVector> derive(converter: TwoWayConverter<T, V>): VectorizedSpec<V>
}

/*
 * Reads list[0] as the index and list[1] as the offset; shorter lists throw.
 */
package unnamed

internal object RestoreFunction : Function1<List<Int>, LazyListState> {
    override fun invoke(list: List<Int>): LazyListState = LazyListState(list[0], list[1])
}

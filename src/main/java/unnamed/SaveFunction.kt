/*
 * Saves [firstVisibleItemIndex, firstVisibleItemScrollOffset], the order RestoreFunction reads
 * back.
 */
package unnamed

internal object SaveFunction : Function2<ObjectPredicate, LazyListState, Any> {
    override fun invoke(scope: ObjectPredicate, state: LazyListState): Any = listOf(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
}

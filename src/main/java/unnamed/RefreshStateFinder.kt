/*
 * Returns the first incoming result only when it is a Page.Loaded from a REFRESH load, and null
 * otherwise, including when there are no results.
 */
package unnamed

class RefreshStateFinder(val outer: PagingFlowHolder<Any>) : Function0<Page.Loaded?>
{

    override fun invoke(): Page.Loaded? =
        when (val value = outer.fetcherState.state.incomingResults.getValue().firstOrNull()) {
            is Page.Loaded -> if (value.loadType === LoadType.REFRESH) value else null
            else -> null
        }
}

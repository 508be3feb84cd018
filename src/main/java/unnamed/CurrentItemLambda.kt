/*
 * Each call reads the state's current provider factory and invokes it, never a cached one.
 */
package unnamed

class CurrentItemLambda(
    private val currentItemProvider: StateFromFirst<() -> LazyItemProvider>
) : () -> LazyItemProvider {

    override fun invoke(): LazyItemProvider {
        return currentItemProvider.value.invoke()
    }
}

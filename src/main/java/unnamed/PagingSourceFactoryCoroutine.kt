/*
 * Suspend wrapper that calls the held factory and returns the PagingSource it builds on each
 * invocation.
 */
package unnamed

class PagingSourceFactoryCoroutine(private val pagingSourceFactory: () -> PagingSource<Any, Any>) {
    suspend operator fun invoke(): PagingSource<Any, Any> {
        return pagingSourceFactory()
    }
}

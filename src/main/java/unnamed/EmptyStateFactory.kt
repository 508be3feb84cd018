/*
 * Builds a fresh EmptyState on each call, passing null and 1.
 */
package unnamed

internal object EmptyStateFactory : Function0<EmptyState> {
    override fun invoke(): EmptyState = EmptyState(null, 1)
}

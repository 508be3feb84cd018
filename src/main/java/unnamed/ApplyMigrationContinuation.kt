/*
 * Suspending clean-up step that closes the wrapped migration channel when invoked.
 */
package unnamed

class ApplyMigrationContinuation(
    private val migration: SuspendChannel<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        migration.close()
    }
}

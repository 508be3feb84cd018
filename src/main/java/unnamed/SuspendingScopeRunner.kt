/*
 * Contract for running a suspending block that receives a FloatCallback, at a given RunPriority.
 */
package unnamed

interface SuspendingScopeRunner {

    suspend fun run(fromIndex: RunPriority, cacheFlags: suspend (FloatCallback) -> Unit)
}

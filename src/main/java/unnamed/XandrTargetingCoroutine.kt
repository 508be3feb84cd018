/*
 * Suspend function object that sends the attached cohort IDs to the SDK's events facade as Xandr
 * segments, ignoring the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class XandrTargetingCoroutine(private val sdk: Sdk, private val cohortIdsAttached: List<String>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Sdk.getEventsFacade(sdk).updateSegments("Xandr", cohortIdsAttached)
    }
}

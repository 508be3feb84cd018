/*
 * Declares suspend operations for a measurement API and implements them over the platform
 * MeasurementManager taken from a Context. Status, trigger and source calls suspend through
 * suspendCancellableCoroutine. Each passes the manager an executor and the continuation's
 * asCallback() result, so the answer arrives through that callback. The web source, web trigger
 * and deletion operations never reach the manager and instead throw NullPointerException inside
 * the suspension.
 */
package unnamed

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {

    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerWebSource(webSourceParams: WebSourceParams)

    abstract suspend fun registerWebTrigger(webTriggerParams: WebTriggerParams)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun deleteRegistrations(request: DeletionRequestInput)

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    /**
     * Lint's API-level check is suppressed here, so callers must check the SDK level before
     * constructing this class.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerApi
        (context: Context) : MeasurementApi() {
        // Construction requires the MeasurementManager service; a null from getSystemService fails
        // the assignment to this non-null property.
        val manager: MeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )

        // The status integer comes back through the callback run on statusExecutor.
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                    ExecutorProvider.statusExecutor,
                    continuation.asCallback()
                )
            }

        override suspend fun registerWebSource(webSourceParams: WebSourceParams) {
            // Always fails with a NullPointerException.
            suspendCancellableCoroutine<Unit> {
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(webTriggerParams: WebTriggerParams) {
            // Always fails with a NullPointerException.
            suspendCancellableCoroutine<Unit> {
                throw NullPointerException()
            }
        }

        // This call runs its callback on TriggerExecutors.triggerExecutor, while the status and
        // source calls use ExecutorProvider's executors.
        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Unit> { continuation ->
                manager.registerTrigger(
                    trigger,
                    TriggerExecutors.triggerExecutor,
                    continuation.asCallback()
                )
            }
        }

        override suspend fun deleteRegistrations(request: DeletionRequestInput) {
            // Builds a request, then always fails with a NullPointerException.
            suspendCancellableCoroutine<Unit> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }

        // inputEvent may be null and is handed to the manager unchanged.
        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Unit> { continuation ->
                manager.registerSource(
                    attributionSource, inputEvent,
                    ExecutorProvider.sourceExecutor, continuation.asCallback()
                )
            }
        }
    }
}

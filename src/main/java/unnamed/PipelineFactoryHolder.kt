/*
 * Holds one shared factory that builds an EngagementTracker from ten arguments, passing each one
 * straight through in the same order.
 */
package unnamed

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo
import io.reactivex.Single

object PipelineFactoryHolder {
    @JvmField
    val pipelineFactory: ((Single<Boolean>, String, String, String?, ClientInfo, ConsentSettings, Single<Long>, ViewId, EventProperties, (() -> Long)) -> EngagementTracker) =
            { sdkInitDelayer, apiKey, namespace, userId, clientInfo, consentSettings, coreSdkState, viewId, externalProperties, clock ->
                EngagementTracker(
                    sdkInitDelayer,
                    apiKey,
                    namespace,
                    userId,
                    clientInfo,
                    consentSettings,
                    coreSdkState,
                    viewId,
                    externalProperties,
                    clock
                )
            }
}

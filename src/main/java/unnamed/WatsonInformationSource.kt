/*
 * Fetches WatsonInformation for a chain id as a single asynchronous result.
 */
package unnamed

import com.welredor.android.event.api.model.WatsonInformation

import io.reactivex.Single

interface WatsonInformationSource {
    fun fetchWatsonInformation(chainId: String): Single<WatsonInformation>
}

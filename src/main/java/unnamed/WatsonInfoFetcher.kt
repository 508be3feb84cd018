/*
 * Supplies information for a URL by calling the API with true as the second argument and applying
 * r with Schedulers.c.
 */
package unnamed

import com.welredor.android.event.api.WatsonApi
import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WatsonInfoFetcher(
    val watsonApi: WatsonApi
) : WatsonInformationSource {

    override fun fetchWatsonInformation(url: String): Single<WatsonInformation> {
        return watsonApi.getWatsonInformation(url, true).r(Schedulers.c)
    }
}

/*
 * Function object that sends a third-party data usage body through the repository's API and
 * returns the resulting Completable.
 */
package unnamed

import com.welredor.android.thirdparty.api.model.ThirdPartyDataUsageBody
import io.reactivex.Completable

class UsageReportInvoker(
    private val repository: ThirdPartyRepository
) : (ThirdPartyDataUsageBody) -> Completable {
    override fun invoke(body: ThirdPartyDataUsageBody): Completable {
        return repository.api.reportUsage(body)
    }
}

/*
 * An error callback that inserts the usage record through the DAO only for an HttpException with a
 * retryable status code.
 */
package unnamed

import retrofit2.HttpException

class HttpErrorReporter(
  private val repository: ThirdPartyRepository,
  private val usage: ThirdPartyDataUsageEntity
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    if (e is HttpException && e.code().isRetryableCode()) {
      repository.usageDao.insert(usage)
    }
  }
}

/*
 * Keeps an API client, a DAO, a connectivity provider, a network error handler and a logger as
 * private properties.
 */
package unnamed

import com.welredor.android.thirdparty.api.ThirdPartyDataApi

class ThirdPartyRepository(
    private val api: ThirdPartyDataApi,
    private val dao: ThirdPartyDao,
    private val networkConnectivityProvider: ConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger3
)

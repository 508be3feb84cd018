/*
 * Builds a ThirdPartyRepository from shared SDK components, exposed as a function type.
 */
package unnamed

import com.welredor.android.thirdparty.api.ThirdPartyDataApi

internal class ThirdPartyDataRepositoryFactory(
    private val sdk: SdkComponents
) : () -> ThirdPartyRepository {

    /**
     * Each call constructs a new repository, with the API obtained from Retrofit.
     */
    override fun invoke(): ThirdPartyRepository = ThirdPartyRepository(
        api = sdk.apiRetrofit.create(ThirdPartyDataApi::class.java),
        dao = sdk.database.thirdPartyDataDao(),
        networkConnectivityProvider = sdk.networkConnectivityProvider,
        networkErrorHandler = sdk.networkErrorHandler,
        logger = sdk.logger
    )
}

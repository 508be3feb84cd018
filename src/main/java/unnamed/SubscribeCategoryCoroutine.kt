/*
 * Sends a subscribe request to the region's subscription endpoint and updates the view model from
 * the response.
 */
package unnamed

import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun subscribeCategoryCoroutine(
    viewModel: YourfeedViewModel,
    request: SubscribeRequest
) {
    // A null anywhere in the config lookup gives an empty URL.
    val subscriptionUrl = viewModel.mobileConfigCacheManager.getFoundation()
        ?.getMobileConfigByRegion(Language.fromKey(viewModel.userConfigHelper.getContentRegion()))
        ?.serviceEndpoints?.subscriptionUrl.orEmpty()

    val response = viewModel.recomClient.apiInterface.subscribe(subscriptionUrl, request)
    // A failed status or empty body clears refreshing and reports the error.
    if (!response.isSuccessful || response.body() == null) {
        viewModel.refreshing.value = false
        ApiErrorReporter.reportApiError(response, "subscribeCategory")
        return
    }
    // Only 201 Created sets refreshing, clears articles and reloads categories on the IO
    // dispatcher; other successes change nothing.
    if (response.code() == HttpURLConnection.HTTP_CREATED) {
        viewModel.refreshing.value = true
        viewModel.articles.value = null
        withContext(Dispatchers.IO) {
            AvailableCategoriesSuspend(viewModel)
        }

        return
    }
}

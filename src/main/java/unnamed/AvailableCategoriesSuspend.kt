/*
 * Looks up the subscription URL for the user's content region, fetches the available categories
 * from it and replaces the view model's items with the list for that region.
 */
package unnamed

import com.tallatia.editorial.pages.settings.YourfeedViewModel

suspend fun AvailableCategoriesSuspend(viewModel: YourfeedViewModel) = viewModel.getAvailableCategories()

private suspend fun YourfeedViewModel.getAvailableCategories(): Any? {
        val configuration = mobileConfigCacheManager.getFoundation()
        val subscriptionUrl =
                configuration?.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))?.serviceEndpoints?.subscriptionUrl ?: ""

        val response = recomClient.apiInterface.availableCategories(subscriptionUrl)
        // The result is addAll's Boolean when the body has an entry for the region, null when it
        // has none, and Unit after a failed response has been reported.
        return if (response.isSuccessful) {
            val categoriesByRegion = response.body()
            val listMap = categoriesByRegion?.get(Language.fromKey(userConfigHelper.getContentRegion()).key)
            // A missing body or region entry leaves items untouched rather than clearing them.
            listMap?.let {
                items.clear()
                items.addAll(listMap)
            }
        } else {
            ApiErrorReporter.reportApiError(response, "getAvailableCategories")
            Unit
        }
    }

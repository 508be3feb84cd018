/*
 * When the feature flag allows, fetches the mobile config, caches it, and stores the post HTML
 * template and API version in preferences. It then reloads the cache and sets the presenter's
 * config for the selected region; a failed response is reported instead.
 */
package unnamed

class ReloadMobileConfigCoroutine(
  private val feedPresenter: FeedPresenter
) {

  suspend fun run() {
    if (!FeatureFlags.mobileConfigEnabled) return

    val response = feedPresenter.zensatixClient.getMobileConfig()

    if (response.isSuccessful) {
      // With no activity the method returns before anything is cached or written, because the
      // preferences are opened from the activity.
      val activity = feedPresenter.activity ?: return

      feedPresenter.mobileConfigCacheManager.save(response.body())

      // Keep the post HTML template and the API version it belongs to in the default preferences
      val sharedPreferencesEditor = PreferenceUtils.get(activity).edit()
      sharedPreferencesEditor
          .putString(
              feedPresenter.zensatixClient.TEMPLATE_FILE_HTML,
              response.body()?.globalChannel?.postHtmlTemplate
          )
          .putString(
              "saved_api_version",
              feedPresenter.zensatixClient.API_VERSION
          )
          .apply()

      // Reads back the config that was just saved; the !! throws if load returns null.
      val foundation = feedPresenter.mobileConfigCacheManager.load()!!
      feedPresenter.mobileConfig = foundation.getMobileConfigByRegion(feedPresenter.selectedRegion)

    } else {
      ApiErrorReporter.reportApiError(response, "getMobileConfig")
    }


  }
}

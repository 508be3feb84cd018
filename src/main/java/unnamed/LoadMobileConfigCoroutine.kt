/*
 * Fetches the mobile config in the view model's scope and publishes it to the view model's live
 * data.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.tallatia.editorial.viewmodel.SplashScreenViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun LoadMobileConfigCoroutine(model: SplashScreenViewModel, isRetry: Boolean) = with(model) {
        // The fetch starts first so it can overlap the region load.
        val mobileConfigDeferred = viewModelScope.async {
            Logger.FOREST.setTagForAll("ZensatixClient")
            Logger.FOREST.logVerbose("getMobileConfig")
            zensatixClient.getMobileConfig()
        }
        // First attempts wait for the region load before publishing; retries skip it.
        if (!isRetry) {
            viewModelScope.launch {
                regionHelper.load()
            }.join()
        }
        val mobileConfig = mobileConfigDeferred.await()
        _liveData.value = mobileConfig
    }

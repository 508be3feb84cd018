package unnamed

import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingConfig
import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingNode

/**
 * Ad placing of the home feed, read from the cached mobile config of a region: the ad settings of
 * the device class (phone or tablet) and, within them, those of the list layout (regular or
 * compact). Where the config has no such settings, the region's own ad values apply. The feed's
 * view model keeps the results as adsEnabled (ads on), adInterval (interval) and firstAdPosition
 * (first position). The feed's code calls this holder by the name ExceptionUtils.
 */
object ExceptionUtils {

    private const val DEFAULT_INTERVAL = 5

    private fun configOf(cache: MobileConfigCache, region: String?): HBMobileConfig? =
        cache.getFoundation()?.getMobileConfigByRegion(Language.fromKey(region))

    private fun deviceSettings(config: HBMobileConfig?, isTablet: Boolean): AdSettingConfig? =
        config?.adSetting?.let { if (isTablet) it.tablet else it.phone }

    private fun layoutSettings(config: HBMobileConfig?, isTablet: Boolean, isCompact: Boolean): AdSettingNode? =
        deviceSettings(config, isTablet)?.let { if (isCompact) it.compact else it.regular }

    /** Ads are shown where the region enables them and the device's settings don't turn them off. */
    @JvmStatic
    fun resolveAdsEnabled(cache: MobileConfigCache, region: String?, isTablet: Boolean): Boolean {
        val config = configOf(cache, region) ?: return false
        return config.isEnableAd && deviceSettings(config, isTablet)?.enableAd != false
    }

    /** How many articles lie between two ad slots; never below 1. */
    @JvmStatic
    fun resolveAdInterval(cache: MobileConfigCache, region: String?, isTablet: Boolean, isCompact: Boolean): Int {
        val config = configOf(cache, region)
        val interval = layoutSettings(config, isTablet, isCompact)?.adInterval ?: config?.adInterval
        return interval?.takeIf { it > 0 } ?: DEFAULT_INTERVAL
    }

    /** The article index of the first ad slot. */
    @JvmStatic
    fun resolveAdStartPosition(cache: MobileConfigCache, region: String?, isTablet: Boolean, isCompact: Boolean): Int {
        val config = configOf(cache, region)
        return layoutSettings(config, isTablet, isCompact)?.adStartPosition ?: config?.adStartPosition ?: DEFAULT_INTERVAL
    }
}

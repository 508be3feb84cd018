package unnamed

import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingConfig
import com.zensatix.sdk.api.model.hbeditorial.config.AdSettingNode

/**
 * Ad placement of a feed, read from the cached mobile config of a content region: the settings of
 * the device class (tablet or phone), then those of the list (regular) or grid (compact) layout.
 * Null while no config is cached or the config has no such entry.
 */
object FeedConfigs {

    fun pageConfig(cache: MobileConfigCache, region: String?, tablet: Boolean): AdSettingConfig? {
        val adSetting = cache.getFoundation()?.getMobileConfigByRegion(Language.fromKey(region))?.adSetting
        return if (tablet) adSetting?.tablet else adSetting?.phone
    }

    /** [language] is the content language; the ad settings are the same for every language. */
    fun listConfig(cache: MobileConfigCache, region: String?, tablet: Boolean, language: String): AdSettingNode? =
        pageConfig(cache, region, tablet)?.regular

    fun gridConfig(cache: MobileConfigCache, region: String?, tablet: Boolean, language: String): AdSettingNode? =
        pageConfig(cache, region, tablet)?.compact
}

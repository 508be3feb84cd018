package unnamed

/**
 * Related-post settings of a region, read from the cached mobile config. The config holds no page
 * settings for related posts, so they are on wherever the region's config is enabled and start
 * at page 0 with no page count.
 */
object MobileConfigUtils {

    @JvmStatic
    fun isRelatedEnabled(cache: MobileConfigCache, region: String?, isTablet: Boolean): Boolean =
        cache.getFoundation()?.getMobileConfigByRegion(Language.fromKey(region))?.isEnabled == true

    /** Ads are shown where the region's config enables them. */
    @JvmStatic
    fun isAdEnabled(cache: MobileConfigCache, region: String?, isTablet: Boolean): Boolean =
        cache.getFoundation()?.getMobileConfigByRegion(Language.fromKey(region))?.isEnableAd == true

    @JvmStatic
    fun getRelatedPageIndex(cache: MobileConfigCache, region: String?, isTablet: Boolean, language: String): Int = 0

    @JvmStatic
    fun getRelatedPageCount(cache: MobileConfigCache, region: String?, isTablet: Boolean, language: String): Int = 0
}

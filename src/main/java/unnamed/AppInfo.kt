/*
 * Bundles brand and tablet flags; isTablet defaults to false whenever no context is supplied.
 */
package unnamed

import android.content.Context

data class AppInfo(
    val isPrimaryBrand: Boolean = FeatureFlags.isPrimaryBrand,
    val context: Context? = null,
    val isTablet: Boolean = context?.let { DeviceType.isTablet(it) } ?: false
)

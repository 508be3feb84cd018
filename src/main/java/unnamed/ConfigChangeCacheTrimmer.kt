/*
 * Keeps a resource cache consistent with the device configuration, acting as an Android
 * ComponentCallbacks2.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.res.Configuration

internal class ConfigChangeCacheTrimmer(
    private val configuration: Configuration,
    private val cache: ResourceCache
) : ComponentCallbacks2 {
    override fun onConfigurationChanged(value: Configuration) {
        // updateFrom returns a bit mask of the changed fields, which is checked against each
        // entry's configChanges.
        val diff = configuration.updateFrom(value)
        val iterator = cache.entries.entries.iterator()
        while (iterator.hasNext()) {
            val cacheEntry = iterator.next().value.get()
            // Drops entries whose reference returns null as well as entries the changed fields
            // invalidate.
            if (cacheEntry == null || Configuration.needNewResources(diff, cacheEntry.configChanges)) {
                iterator.remove()
            }
        }
        configuration.setTo(value)
    }

    override fun onLowMemory() {
        cache.entries.clear()
    }

    /**
     * Every trim level clears the whole cache, the same as onLowMemory.
     */
    override fun onTrimMemory(level: Int) {
        cache.entries.clear()
    }
}

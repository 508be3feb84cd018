/*
 * Exposes a single UserConfigHelper through whatever implements this provider.
 */
package unnamed

interface ConfigProvider {
    val userConfigHelper: UserConfigHelper
}

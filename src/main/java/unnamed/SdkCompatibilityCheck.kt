/*
 * Decides whether the running device and app match none of the configured version patterns, and
 * returns that flag paired with the unchanged configuration. Three checks run in order, and the
 * first match ends the search. The first check compares the OS release with the platform's
 * patterns. The second compares a fixed SDK version string with the configured patterns. The third
 * compares the app's version with the pattern lists whose key pattern matches the package name.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Build
import com.welredor.android.config.api.model.SdkConfiguration

class SdkCompatibilityCheck(
  private val sdk: Sdk
) : (SdkConfiguration) -> Pair<Boolean, SdkConfiguration> {
  override fun invoke(configuration: SdkConfiguration): Pair<Boolean, SdkConfiguration> {
    // A missing package leaves the app version empty in the third check.
    val packageInfo = try {
      sdk.context.packageManager.getPackageInfo(sdk.context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }

    val platform = Build.MANUFACTURER
    val platformVersion = Build.VERSION.RELEASE
    val bundleIdentifier = sdk.context.packageName
    val bundleVersion = packageInfo?.versionName ?: ""

    val amazonDefaultVersions = listOf("3", "4", "4.5.1")
    val defaultVersions = listOf("4.*", "3.*", "2.*", "1.*")

    // The manufacturer "Amazon" selects the amazon patterns and every other maker the android
    // ones; a missing key falls back to the built-in lists. Patterns are regexes, not wildcards:
    // release "13" matches "1.*", while "9" matches no default pattern.
    val platformVersions = when (platform) {
      "Amazon" -> configuration.a_5["amazon"] ?: amazonDefaultVersions
      else -> configuration.a_5["android"] ?: defaultVersions
    }

    // Regex.matches requires the whole release string to match.
    val platformMatches = platformVersions.map { it.toRegex() }.any { it.matches(platformVersion) }

    // True only when neither the OS version, the SDK version nor the app version matches a configured pattern
    val isCompatible = if (platformMatches) {
      true
    } else {
      val fallbackVersionMatches =
        configuration.a_6.map { it.toRegex() }.any { it.matches("1.8.2") }

      if (fallbackVersionMatches) {
        true
      } else {
        // Keys of b are package-name patterns, each mapping to the version patterns allowed for
        // that package.
        val appCompatible = configuration.b
          .filterKeys { it.toRegex().matches(bundleIdentifier) }
          .values
          .any { versions -> versions.any { it.toRegex().matches(bundleVersion) } }

        appCompatible
      }
    } == false

    return Pair(isCompatible, configuration)
  }
}

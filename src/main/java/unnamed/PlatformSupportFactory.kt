/*
 * Chooses a RandomSource by platform level: levels below 34 get LegacyRandomSource, while an
 * unknown or higher level gets DefaultRandomSource.
 */
package unnamed

open class PlatformSupportFactory : PlatformSupportBase() {
    object SdkIntHolder {
        /**
         * Read once by reflection; a failed lookup, a non-Int value or a non-positive number
         * yields null.
         */
        val SDK_INT = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
        }.getOrNull()
            ?.let { it as? Int }
            ?.takeIf { it > 0 }
    }

    override fun createPlatformSupport(): RandomSource {
        val sdkInt = SdkIntHolder.SDK_INT
        return if (sdkInt != null && sdkInt < 34) {
            LegacyRandomSource()
        } else {
            DefaultRandomSource()
        }
    }
}

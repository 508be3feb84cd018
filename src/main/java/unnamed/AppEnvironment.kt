package unnamed

import com.tallatia.editorial.BuildConfig

/**
 * The environment the build runs in; a release build talks to production.
 */
object AppEnvironment {
    val isProduction: Boolean
        get() = !BuildConfig.DEBUG
}

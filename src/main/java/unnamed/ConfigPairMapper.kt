/*
 * Pairs any segment list with the SdkConfiguration fixed at construction, leaving the list as
 * given.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

private class ConfigPairMapper (private val config : SdkConfiguration) :
    Function1<List<Any?>, Pair<List<Any?>, SdkConfiguration>> {

    override operator fun invoke(segments : List<Any?>) =
        Pair(segments, config)
}

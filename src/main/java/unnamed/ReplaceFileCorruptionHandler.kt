/*
 * Corruption handler that answers each CorruptionException with the value produceNewData builds
 * from it.
 */
package unnamed

import androidx.datastore.core.CorruptionException

internal class ReplaceFileCorruptionHandler<T>(private val produceNewData: (CorruptionException) -> T) :
    CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}

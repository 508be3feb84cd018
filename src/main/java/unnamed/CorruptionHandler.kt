package unnamed

import androidx.datastore.core.CorruptionException

/**
 * Defines the behavior to deal with data store corruption.
 */
interface CorruptionHandler<T> {

    /**
     * Returns the value to use in place of the corrupted data.
     */
    suspend fun handle(ex: CorruptionException): T
}

/*
 * Calls reset on the repository's store when handed an SQLiteBlobTooBigException, and ignores
 * every other error, including null.
 */
package unnamed

import android.database.sqlite.SQLiteBlobTooBigException

class BlobTooBigHandler(private val repository: ThirdPartyRepository) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        when (error) {
            is SQLiteBlobTooBigException -> {
                repository.store.reset()
            }
        }
    }
}

/*
 * Saves a token and secret pair; clearing the session returns an Rx Completable.
 */
package unnamed

import io.reactivex.Completable

interface SessionStore {

    fun saveCredentials(token: String, secret: String)

    fun clearSession(): Completable
}

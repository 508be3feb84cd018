/*
 * Builds the log text for aliases that could not be identified, reading the current user id only
 * when invoked.
 */
package unnamed

import com.welredor.android.identify.api.model.AliasIdentity

class AliasLogMessage(private val publisher: AliasPublisher, private val aliases: List<AliasIdentity>) :
  Function0<Any> {
  override fun invoke() = "Cannot identify aliases (userId: " +
    "${publisher.userIdStorage.currentUserId()}" +
    ", aliases: $aliases"
}

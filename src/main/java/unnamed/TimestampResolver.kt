/*
 * Ignores its Long argument and returns the repository's current timestamp on every call.
 */
package unnamed

import kotlin.Function1

class TimestampResolver(private val provider: TimestampProvider) :
    Function1<Long, Any> {
    override fun invoke(it: Long): Any {
        return provider.repository.currentTimestamp()
    }
}

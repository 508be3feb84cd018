package unnamed

import com.welredor.android.event.api.model.GetEventResponse
import kotlin.jvm.internal.Lambda

class DatabaseEventMatcher(
    @JvmField val databaseEvents: List<EventEntity>
) : Lambda<Boolean>(1), Function1<GetEventResponse, Boolean> {
    // True when no stored event has the same id as the response
    override fun invoke(event: GetEventResponse): Boolean {
        // An empty databaseEvents list makes every response match, and repeated ids change
        // nothing.
        return !databaseEvents.any { it.id == event.id }
    }
}

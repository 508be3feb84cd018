package unnamed

import com.tallatia.editorial.EventBus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app-wide events of EventBus (language change, log out, ...) as a Flow. */
object AppEvents {
    val events: Flow<EventBus.AppEvent> = callbackFlow {
        val subscription = EventBus.appEventSubject.subscribe { trySend(it) }
        awaitClose { subscription.dispose() }
    }
}

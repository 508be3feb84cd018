package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The scroll positions reached in the feed's widget breaks, for their logging. */
object WidgetBreakEvents {
    private val events = MutableSharedFlow<WidgetBreakLogData>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun getEvents(): Flow<WidgetBreakLogData> = events

    fun emit(data: WidgetBreakLogData) = events.tryEmit(data)
}

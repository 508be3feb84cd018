/*
 * Publishes the first events of the stored list, filtered and logged, through EventSendMapper, and
 * completes without emitting items.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration

import io.reactivex.Flowable

import kotlin.Function1

class UnsentEventPublisher(
    private val publisher: EventPublisher,
    private val sendingEventIds: Set<Long>
) :
    Function1<Pair<List<EventTable>, SdkConfiguration>, Any> {
    override fun invoke(pair: Pair<List<EventTable>, SdkConfiguration>): Any {
        return Flowable.fromIterable(
            pair.first
                .take(pair.second.c)
        )
            .filter(NonEmptyListPredicate)
            .logListItems(publisher.logger, "Attempting to publish events")
            .flatMap(
                EventSendMapper(
                    publisher,
                    sendingEventIds
                )
            )
            .ignoreElements()
    }
}

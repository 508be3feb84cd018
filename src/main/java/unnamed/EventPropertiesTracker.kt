/*
 * Event tracker built from an event context and properties store, declaring no members itself.
 */
package unnamed

internal class EventPropertiesTracker(
    private val session: EventContext,
    private val propertiesStore: PropertiesStore,
) : EventTracker

/*
 * Bundles the event source, filter, subscriber, context and mapper roles with Closeable into one
 * type.
 */
package unnamed

import java.io.Closeable

interface AggregateSource
    : EventSource, EventFilter, EventSubscriber, EventContext2, EventMapper2, Closeable

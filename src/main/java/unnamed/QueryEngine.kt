/*
 * Contract for a closeable query engine that is initialized and started with an Environment and
 * then runs query strings against it. It reports through a listener and an error listener, each
 * taking a string, and accepts batches of events. It can look up query IDs and per-query state,
 * and it can merge, update and save maps of StateSyncQueryState keyed by string.
 */
package unnamed

import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState
import java.io.Closeable

interface QueryEngine : Closeable {
    fun initialize(environment: Environment)
    fun start(environment: Environment)
    fun runQuery(environment: Environment, query: String)
    fun setListeners(listener: Function1<in String, Unit>, errorListener: Function1<in String, Unit>)
    fun removeQuery(queryId: String)
    fun enqueueEvents(events: List<Event>)
    fun getQueryIds(): MutableSet<String>?
    fun getKeyPair(): Pair<String, String>?
    fun mergeStates(
        a: MutableMap<String, QueryState.StateSyncQueryState>?,
        b: MutableMap<String, QueryState.StateSyncQueryState>?
    ): String?

    fun updateStates(states: MutableMap<String, QueryState.StateSyncQueryState>?)
    fun getState(queryId: String?): Any?
    fun processEvents(events: List<Event?>?)
    fun saveStates(states: MutableMap<String, QueryState.StateSyncQueryState>?)
    fun getQueryId(query: String?): String?
}

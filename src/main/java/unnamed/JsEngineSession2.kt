/*
 * Runs a script engine by evaluating command strings that embed Moshi JSON: query_ids(),
 * init(...), process_events(...) and update_environment(...). updateScript must succeed before the
 * other update methods, which throw IllegalStateException while no engine is set, and all public
 * mutators are synchronized on the session. Query-state deltas from the engine's state-change
 * callback are merged into queryStateSubject, which is exposed paired with the current user id.
 * While initialize runs, the user id is None, so those streams emit nothing and user-scoped
 * updates are ignored.
 */
package unnamed

import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

internal class JsEngineSession2 internal constructor(
    moshi: Moshi,
    private val engineFactory: SchedulerProvider,
    private val errorReporter: ErrorReporter2,
    private val logger: Logger3
) : JsSession {

    private val environmentAdapter = moshi.adapter(Environment::class.java)
    /**
     * May be null; every track call uses a safe call, so tracing is optional.
     */
    private val debugTracer = engineFactory.eventTracker()

    private val eventsAdapter = moshi.adapter<List<Event>>(so5.e(List::class.java, Event::class.java))
    private val queryStatesAdapter = moshi.adapter<Map<String, QueryState.EventSyncQueryState>>(
        so5.e(Map::class.java, String::class.java, QueryState.EventSyncQueryState::class.java)
    )

    /**
     * Null until the first updateScript succeeds, and again after close.
     */
    private var engine: QueryEngine? = null
    /**
     * initialize sets this to None at its start and to Some(userId) only at its end.
     */
    private val userIdSubject: BehaviorSubject<Option<String>> = BehaviorSubject.createDefault(None)

    private val queryStateSubject = BehaviorSubject.createDefault<Map<String, QueryState.EventSyncQueryState>>(emptyMap())
    /**
     * switchMap drops the previous user's inner stream on every new value, and
     * distinctUntilChanged drops equal consecutive pairs within one user's stream.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, QueryState.EventSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is None -> Observable.empty()
                is Some -> queryStateSubject
                    .map { queryStates -> maybeUserId.value to queryStates }
                    .distinctUntilChanged()
            }
        }

    // Data last sent to the engine, used to skip updates that change nothing
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null

    /**
     * After close, every method except updateScript fails with "Engine not initialized" until a
     * new script is loaded.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        engine?.close()
        engine = null
    }

    @Synchronized
    override fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, QueryState.EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        cachedThirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        cachedLookalikeData: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.debug {
            "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId, cachedEvents = ${cachedEvents.size}, unprocessedEvents = ${unprocessedEvents.size}, maxCachedEvents = $maxCachedEvents)"
        }

        // The new engine is fully set up before it replaces the current one, so a failed load
        // leaves the previous engine in place.
        val newEngine = engineFactory.createEngine(0)
        // Listeners are attached before any eval, so state changes raised during init already
        // reach onStateChange.
        newEngine.setListeners(::onStateChange, ::onErrors)
        try {

        try {
            newEngine.eval(script)
        } catch (e: OutOfMemoryError) {
            throw WrappedOutOfMemoryError(e)
        }

        debugTracer?.track("script", mapOf("js" to script))
        initialize(
            newEngine,
            userId,
            sessionId,
            queryState,
            cachedEvents,
            unprocessedEvents,
            cachedThirdPartyData,
            segments,
            cachedLookalikeData,
            maxCachedEvents
        )

        } catch (e: Throwable) {
            // Close errors are discarded so that the original failure is the one rethrown.
            runCatching { newEngine.close() }
            throw e
        }

        // The old engine is closed only after the new one initialized successfully, and a failure
        // while closing it does not stop the swap.
        runCatching { engine?.close() }
        engine = newEngine
        logger.debug { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.debug { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        val engine = checkNotNull(engine) { "Engine not initialized" }

        // Passes empty cached query states and no unprocessed events, so the published query
        // states reset to an empty map for the new user.
        initialize(
            engine,
            userId,
            sessionId,
            emptyMap(),
            cachedEvents,
            emptyList(),
            thirdPartyData,
            segments,
            lookalikeData,
            maxCachedEvents
        )
        logger.debug { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // This is also false while initialize is running, because the user id is None then.
        if (!isCurrentUser(userId)) return

        // Skips the engine call when all three values equal what was last sent, either by
        // initialize or by an earlier updateData.
        if (thirdParty == this.thirdPartyData && lookalike == this.lookalikeData && segments == this.segments) {
            return
        }

        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        this.segments = segments

        logger.debug { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

        val engine = checkNotNull(engine) { "Engine not initialized" }
        // This partial environment carries only thirdParty and predictions, so the session id
        // already in the engine is left unchanged.
        updateEnvironment(engine, buildEnvironment(thirdParty, lookalike, segments))
    }

    @Synchronized
    override fun addEvents(events: List<Event>) {
        logger.debug { "JAVASCRIPT: processEvents(${events.size})" }

        val engine = checkNotNull(engine) { "Engine not initialized" }
        // Unlike updateSession, this does not check the user id.
        processEvents(engine, events)
    }

    @Synchronized
    override fun updateSession(
        userId: String,
        sessionId: String,
        events: List<Event>
    ) {
        if (!isCurrentUser(userId)) return

        logger.debug { "JAVASCRIPT: updateSession" }
        val engine = checkNotNull(engine) { "Engine not initialized" }

        processEvents(engine, events)
        // Events are processed before the session id changes, so they are handled under the
        // previous session.
        updateEnvironment(engine, Environment(sessionId = sessionId))
    }

    override fun getQueryStates(): Observable<Pair<String, Map<String, QueryState.EventSyncQueryState>>> = queryStatesObservable

    override fun getScheduler(): Scheduler = engineFactory.scheduler()

    override fun observeCohorts(): Observable<Pair<String, List<String>>> =
        queryStatesObservable.map { (user, queries) -> user to queries.cohorts() }

    /**
     * Compares against the id published at the end of initialize; a None value matches no id.
     */
    private fun isCurrentUser(userId: String): Boolean = userIdSubject.value?.getOrNull() == userId

    private fun initialize(
        engine: QueryEngine,
        userId: String,
        sessionId: String,
        cachedQueryStates: Map<String, QueryState.EventSyncQueryState>,
        cachedRawEvents: List<Event>,
        unprocessedRawEvents: List<Event>,
        cachedThirdPartyData: Map<String, List<String>>,
        cachedSegments: Set<String>,
        cachedLookalikeData: LookalikeData,
        maxCachedEvents: Int
    ) {
        // Clearing the user first silences queryStatesObservable until initialization completes.
        userIdSubject.onNext(None)

        val queryIds = try {
            // The result must be a list holding only strings; otherwise an IllegalStateException
            // with the raw result escapes. For example, ["a","b","a"] becomes {a, b}.
            val result = execute(engine, "query_ids()")
            (result as? List<*>).toOption()
                .filter { ids -> ids.all { it is String } }
                .map { ids -> ids.filterIsInstance<String>().toSet() }
                .getOrElse { throw IllegalStateException("Unexpected query_ids() result: $result") }
        } catch (e: OutOfMemoryError) {
            throw WrappedOutOfMemoryError(e)
        }

        // Keeps only cached states for queries the current script defines; cached {q1, q9} with
        // ids {q1, q2} gives {q1}.
        val enabledQueryStates = cachedQueryStates.filterKeys { queryIds.contains(it) }

        val enabledSegments = cachedSegments.intersect(queryIds)

        // Published before init, so deltas emitted during init are merged on top of these states.
        queryStateSubject.onNext(enabledQueryStates)

        // Third-party data and predictions start empty here; the full environment is sent after
        // init by updateEnvironment.
        val environment = Environment(
            sessionId = sessionId,
            thirdParty = emptyMap(),
            predictions = emptyMap()
        )

        // Replay only the cached events that still fit next to the unprocessed ones
        val remainingEventHistory = cachedRawEvents.takeLast(maxOf((maxCachedEvents + 1000) - unprocessedRawEvents.size, 0))

        // With maxCachedEvents 500 and 300 unprocessed events, the last 1200 cached events are
        // replayed; once the unprocessed count exceeds maxCachedEvents + 1000, the count clamps to
        // 0 and no history is sent.
        try {
            val queryStatesJson = queryStatesAdapter.toJson(enabledQueryStates)
            val environmentJson = environmentAdapter.toJson(environment)
            val andEventHistory = eventsAdapter.toJson(remainingEventHistory)
            // The three JSON texts are spliced in as the call's arguments, and the call's result
            // is ignored.
            val evalCommand = "init($queryStatesJson,$environmentJson,$andEventHistory)"

            debugTracer?.track(
                "init",
                mapOf("query_states" to queryStatesJson, "environment" to environmentJson, "event_history" to andEventHistory)
            )
            execute(engine, evalCommand)
        } catch (e: OutOfMemoryError) {
            throw WrappedOutOfMemoryError(e)
        }

        // Send any unprocessed events now
        if (unprocessedRawEvents.isNotEmpty()) {
            // Runs after init, so these events are applied on top of the replayed history.
            processEvents(engine, unprocessedRawEvents)
        }

        this.thirdPartyData = cachedThirdPartyData
        this.lookalikeData = cachedLookalikeData
        // Stores the segments after intersection with the query ids, so a later updateData passing
        // segments outside the query ids compares unequal and is sent.
        this.segments = enabledSegments
        updateEnvironment(engine, buildEnvironment(cachedThirdPartyData, cachedLookalikeData, enabledSegments))

        // Publishing the user last lets switchMap resubscribe to queryStateSubject, which replays
        // its latest map.
        userIdSubject.onNext(Some(userId))
    }

    private fun processEvents(
        engine: QueryEngine,
        events: List<Event>
    ) {
        try {
            val jsonEvents = eventsAdapter.toJson(events)
            val processEventsCommand = "process_events($jsonEvents)"

            debugTracer?.track("process_events", mapOf("events" to jsonEvents))
            execute(engine, processEventsCommand)
        } catch (e: OutOfMemoryError) {
            throw WrappedOutOfMemoryError(e)
        }
    }

    private fun updateEnvironment(
        engine: QueryEngine,
        environment: Environment
    ) {
        try {
            val partialEnvironmentJson = environmentAdapter.toJson(environment)
            val updateEnvironmentCommand = "update_environment($partialEnvironmentJson)"

            debugTracer?.track(
                "update_environment",
                mapOf("environment" to partialEnvironmentJson)
            )
            execute(engine, updateEnvironmentCommand)
        } catch (e: OutOfMemoryError) {
            throw WrappedOutOfMemoryError(e)
        }
    }

    /**
     * Any Throwable from eval, OutOfMemoryError included, is wrapped with the command text. As a
     * result, the OutOfMemoryError handlers around its callers catch only errors raised while
     * building the JSON.
     */
    @Throws(ScriptEvaluationException::class)
    private fun execute(
        engine: QueryEngine,
        script: String
    ): Any? {
        logger.debug { "JAVASCRIPT: $script" }
        return try {
            engine.eval(script)
        } catch (e: Throwable) {
            throw ScriptEvaluationException(script, e)
        }
    }

    private fun buildEnvironment(
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ): Environment {
        // With thirdParty {"x": ["a", "b"]} and segments {"s1"}, the result is {"x": {"a": true,
        // "b": true}, "1p": {"s1": true}}; an input key "1p" is overwritten by the segments.
        val thirdPartyInputs = thirdPartyData
            .mapValues { (_, value) -> value.map { it to true }.toMap() }
            .toMutableMap()
        thirdPartyInputs["1p"] = segments.map { it to true }.toMap()

        // Each element of lookalikeData.a is keyed by its a, with "1p" mapped to its a_5; when an
        // a repeats, the last element wins.
        return Environment(
            predictions = lookalikeData.a.map { model ->
                model.a to mapOf("1p" to model.a_5)
            }.toMap(),
            thirdParty = thirdPartyInputs
        )
    }

    private fun onStateChange(delta: String) {
        debugTracer?.track("state_change", mapOf("delta" to delta))

        // The subject always holds a value, since it starts with an empty map, so this returns the
        // current map without waiting.
        val newQueries = queryStateSubject.first(emptyMap())
            .blockingGet()
            .toMutableMap()

        // The delta only adds or overwrites entries by query id and never removes one; a null
        // parse result adds nothing.
        newQueries.putAll(queryStatesAdapter.fromJson(delta).orEmpty())
        queryStateSubject.onNext(newQueries)
    }

    private fun onErrors(error: String) {
        errorReporter.report(error)
    }
}

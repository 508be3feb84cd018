/*
 * Runs a query engine built from a JSON script and keeps the per-user engine state between calls.
 * The script is loaded first, then a user is started through updateScript or updateUser. After
 * that, events, environment changes and external state go through runOperation: it hands the
 * current user state to the engine, and applyResult stores the state the engine returns. Each
 * applyResult parses the engine states into a map and pushes it to a subject. queryStates and
 * cohortsObservable emit that map paired with the current user id, and emit nothing while no user
 * is started.
 */
package unnamed

import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.NativeEvent
import com.welredor.android.engine.model.QueryState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Most members that read or replace engine, userState or the cached inputs are synchronized on the
 * instance; queryStates, cohortsObservable and runOperation are not, and runOperation is only
 * called here from synchronized members.
 */
internal class QueryStateManager(
    moshi: Moshi,
    private val engineFactory: SchedulerProvider,
    private val errorReporter: ErrorReporter2,
    private val logger: Logger3,
    private val analytics: EventTracker3?
) : AggregateSource {

    private val eventsAdapter: JsonAdapter<List<Event>> = moshi.adapter(so5.e(List::class.java, Event::class.java))
    private val stateMapAdapter: JsonAdapter<Map<String, QueryState.StateSyncQueryState>> =
        moshi.adapter(so5.e(Map::class.java, String::class.java, QueryState.StateSyncQueryState::class.java))
    private val cohortsAdapter: JsonAdapter<Map<String, Map<String, Any?>>> =
        moshi.adapter(so5.e(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java)
    private val environmentAdapter: JsonAdapter<Environment> = moshi.adapter(Environment::class.java)

    /**
     * Null until loadScript runs and again after close; most operations throw
     * IllegalStateException while it is null.
     */
    private var engine: QueryManager<Any>? = null
    /**
     * The engine state the next runOperation works on. It is replaced by every applyResult, so
     * each operation builds on the result of the one before.
     */
    private var userState: UserState? = null

    /**
     * Starts as NoneState, so queryStatesObservable is empty and userIdMatches is false until
     * startEngine publishes a SomeState.
     */
    private val userIdSubject: BehaviorSubject<OptionalState<String>> = BehaviorSubject.createDefault(NoneState)
    private var activeTransitions: List<Event> = emptyList()
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null
    /**
     * Stays null until setInternalState runs; updateScript throws if it is still null.
     */
    private var internalState: Map<String, QueryState.StateSyncQueryState>? = null
    /**
     * Remembered from the last updateExternalState so that processSilently can rebuild a state
     * from scratch with the same external data.
     */
    private var externalStates: Map<String, CrdtState> = emptyMap()

    private val queryStatesSubject = BehaviorSubject.createDefault<Map<String, QueryState.StateSyncQueryState>>(
        emptyMap()
    )

    /**
     * switchMap drops the previous user's stream whenever the id changes. Because
     * queryStatesSubject is a BehaviorSubject, a new SomeState pairs the id with the latest map
     * right away. distinctUntilChanged suppresses repeats where both id and map are equal.
     */
    private val queryStatesObservable: Observable<Pair<String, Map<String, QueryState.StateSyncQueryState>>> =
        userIdSubject
            .switchMap { maybeUserId ->
                when (maybeUserId) {
                    is NoneState -> Observable.empty<Pair<String, Map<String, QueryState.StateSyncQueryState>>>()
                    is SomeState -> {
                        val userId = maybeUserId.value
                        queryStatesSubject
                            .map { states -> userId to states }
                            .distinctUntilChanged()
                    }
                }
            }

    override fun queryStates() = queryStatesObservable

    override fun engineScheduler(): Scheduler = engineFactory.scheduler()

    @Synchronized
    override fun loadScript(script: String) {
        // Replaces any earlier engine but leaves userState as it is. valueAccessor is what the
        // engine uses to read values out of the decoded maps and lists.
        engine = QueryManager.factory.create(Json.decodeFromString<AggregateEngineDependencies>(script), valueAccessor)
        analytics?.record("script", mapOf("js" to script))
    }

    @Synchronized
    override fun close() {
        engine = null
    }

    @Synchronized
    override fun setInternalState(queryStates: Map<String, QueryState.StateSyncQueryState>) {
        this.internalState = queryStates
    }

    @Synchronized
    override fun updateQueryStates(queryStates: Map<String, QueryState.StateSyncQueryState>) {
        // No-op
    }

    @Synchronized
    override fun setEventHistory(activeTransitions: List<Event>) {
        this.activeTransitions = activeTransitions
    }

    @Synchronized
    override fun updateExternalState(externalState: String, initial: Boolean, userId: String, deviceId: String): String {
        logger.verbose { "JAVASCRIPT: updateExternalState($externalState)" }

        // A missing engine throws here, before any state is touched.
        val queryManager = engine ?: throw IllegalStateException("Engine not initialised.")

        // If no user state exists yet, the block is skipped and the call falls through to the
        // error report and returns "{}".
        userState?.let { state ->
            val (result, jsExternalStateMap) = queryManager.updateExternalState(state, externalState)

            analytics?.record("updateExternalState", mapOf("externalState" to externalState))

            applyResult("updateExternalState", result)

            // Only on the initial call is an empty environment pushed after the external state is
            // applied.
            if (initial) {
                runOperation("updateEnvironment (externalState)") { e, crdt ->
                    analytics?.record("updateEnvironment", mapOf("environment" to "{}"))
                    e.updateEnvironment(crdt, EngineEnvironment())
                }
            }

            externalStates = Json.decodeFromString<Map<String, CrdtState>>(jsExternalStateMap)

            jsExternalStateMap?.let { return it }
        }

        errorReporter.report(
            "QueryManager is null when attempting to updateExternalState",
            IllegalStateException("QueryManager is not initialised")
        )
        // Empty JSON object returned when the block above did not return a map.
        return "{}"
    }

    @Synchronized
    override fun updateScript(userId: String, sessionId: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalikeData: LookalikeData, externalStateMap: String) {
        logger.debug(null) { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        // Decoded before the engine checks, so malformed JSON fails even when the engine is ready.
        val externalStateMapJson = Json.decodeFromString<Map<String, CrdtState>>(externalStateMap)

        val queryManager = engine ?: throw IllegalStateException("Engine not initialized")
        val newState = internalState ?: throw IllegalStateException("Internal state is null")

        // Keep only the queries the engine knows about
        val filteredInternalState = newState.filter { (key, _) -> queryManager.queryIds().contains(key) }

        // The lambda supplies the current wall-clock time in milliseconds as the state's clock.
        userState = UserState.create(filteredInternalState.toEngineStates(), externalStateMapJson) { System.currentTimeMillis() }

        queryManager.apply {
            startEngine(userId, sessionId, thirdParty, segments, lookalikeData)
        }

        logger.debug(null) { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    @Synchronized
    override fun calculateDelta(queryState: Map<String, QueryState.StateSyncQueryState>, lastSentState: Map<String, QueryState.StateSyncQueryState>): String {
        logger.verbose { "JAVASCRIPT: calculateDelta($queryState, $lastSentState)" }

        try {
            val queryManager = engine
            return queryManager?.calculateDelta(queryState.toEngineStates(), lastSentState.toEngineStates())
                .also {
                    analytics?.record(
                        "calculateDelta",
                        mapOf(
                            "stateMap" to stateMapAdapter.toJson(queryState),
                            "lastSent" to stateMapAdapter.toJson(lastSentState)
                        )
                    )
                }
                ?: throw IllegalStateException("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            // Rewraps the Error as the engine's own exception type, so callers can catch it.
            throw EngineOutOfMemoryException(e)
        }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.debug(null) { "JAVASCRIPT: processEvents(${events.size})" }

        // Events are converted with toNativeEvent; a date that fails to parse gives a timestamp of
        // 0.
        runOperation("processEvents") { e, crdt ->
            analytics?.record("process", mapOf("events" to eventsAdapter.toJson(events)))
            e.process(crdt, events.map { it.toNativeEvent() })
        }
    }

    @Synchronized
    override fun processSilently(): Pair<Map<String, QueryState.StateSyncQueryState>, String> {
        val queryManager = engine ?: throw IllegalStateException("Engine not initialized")

        // Starts from empty query states plus the last external states, so the result depends only
        // on the stored event history and not on the current user state.
        val silentUserState = UserState.create(
            emptyMap<String, QueryState.StateSyncQueryState>().toEngineStates(),
            externalStates
        ) { System.currentTimeMillis() }
        val result = queryManager.process(silentUserState, activeTransitions.map { it.toNativeEvent() })

        // The engine states are parsed twice, once for the returned state map, with its second
        // field set to null, and once for the cohort JSON. The cohort JSON holds one single-entry
        // map per query, keyed by the query's a with its a_5 as value.
        val state = parseQueryStates(result.userState.states())
            .mapValues { (_, query) -> QueryState.StateSyncQueryState(query.a, null, query.a_6, query.b) }

        val cohorts = parseQueryStates(result.userState.states())
            .mapValues { (_, value) -> mapOf(value.a to value.a_5) }

        // The silent result then replaces userState and is emitted like any other operation.
        applyResult("process", result)

        return state to cohortsAdapter.toJson(cohorts)
    }

    @Synchronized
    override fun updateData(userId: String, thirdParty: Map<String, List<String>>, lookalikeData: LookalikeData, segments: Set<String>) {
        // Ignored unless this id is the one published by startEngine.
        if (!userIdMatches(userId)) return

        // The environment is only rebuilt when at least one input differs from the cached value;
        // repeated identical calls do nothing.
        if (thirdParty != thirdPartyData || lookalikeData != this.lookalikeData || segments != this.segments) {
            thirdPartyData = thirdParty
            this.lookalikeData = lookalikeData
            this.segments = segments

            logger.verbose { "JAVASCRIPT: updateData(userId = $userId, segments = $segments" }

            runOperation("updateData") { e, crdt ->
                analytics?.record(
                    "updateEnvironment",
                    mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalikeData, segments)))
                )
                e.updateEnvironment(crdt, buildThirdPartyEnvironment(thirdParty, lookalikeData, segments))
            }
        }
    }

    @Synchronized
    override fun initialiseUser(userId: String, sessionId: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalikeData: LookalikeData) {
        // No-op
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Like updateData, only acts for the user currently published.
        if (!userIdMatches(userId)) return

        logger.verbose { "JAVASCRIPT: updateSession" }

        runOperation("updateSession") { e, crdt ->
            analytics?.record("updateEnvironment", mapOf("environment" to environmentAdapter.toJson(Environment(sessionId))))
            e.updateEnvironment(crdt, EngineEnvironment(sessionId))
        }
    }

    @Synchronized
    override fun updateUser(userId: String, sessionId: String, externalState: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalikeData: LookalikeData) {
        logger.debug(null) { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        // Clears history, internal state and user state so that nothing from the previous user
        // reaches the new one, then starts the engine with the new inputs.
        engine?.let { queryManager ->
            activeTransitions = emptyList()
            setInternalState(emptyMap())
            userState = UserState.create(emptyMap<String, QueryState.StateSyncQueryState>().toEngineStates(), emptyMap()) { System.currentTimeMillis() }

            updateExternalState(externalState, false)

            queryManager.apply {
                startEngine(userId, sessionId, thirdParty, segments, lookalikeData)
            }
        } ?: throw IllegalStateException("Engine not initialized")

        logger.debug(null) { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    override fun cohortsObservable(): Observable<Pair<String, List<String>>> {
        return queryStatesObservable
            .map { (userId, queryState) -> userId to queryState.cohorts() }
    }

    /**
     * Order matters here. Publishing NoneState and an empty map first keeps observers from seeing
     * the states emitted by the two operations below under the old id. The final SomeState then
     * releases the latest map for the new user.
     */
    private fun QueryManager<Any>.startEngine(userId: String, sessionId: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalikeData: LookalikeData) {
        userIdSubject.onNext(NoneState)
        queryStatesSubject.onNext(emptyMap())

        runOperation("init") { _, crdt ->
            analytics?.record(
                "init",
                mapOf(
                    "internal_state" to crdt.states().toJson(),
                    "environment" to """{ "sessionId" : "$sessionId" }""",
                    "event_history" to eventsAdapter.toJson(activeTransitions)
                )
            )
            this@startEngine.start(crdt, sessionId, activeTransitions.map { it.toNativeEvent() })
        }

        thirdPartyData = thirdParty
        this@QueryStateManager.lookalikeData = lookalikeData

        // Segments that are not query ids of the current engine are dropped. If the engine is
        // null, every segment is dropped.
        val knownQueryNames = engine?.queryIds() ?: emptySet()
        val filteredSegments = segments.intersect(knownQueryNames)

        this@QueryStateManager.segments = filteredSegments

        runOperation("updateEnvironment (init)") { e, crdt ->
            analytics?.record(
                "updateEnvironment",
                mapOf("environment" to environmentAdapter.toJson(buildEnvironment(thirdParty, lookalikeData, filteredSegments)))
            )
            e.updateEnvironment(crdt, buildThirdPartyEnvironment(thirdParty, lookalikeData, filteredSegments))
        }

        userIdSubject.onNext(SomeState(userId))
    }

    /**
     * An entry is kept only if the first value of a_6 is a Boolean. For example, a_6 = {"x": true}
     * becomes BooleanQueryResult(true), while {} or {"x": 3} removes the query. a_5 is written by
     * Moshi and read back by kotlinx into a CrdtState.
     */
    private fun Map<String, QueryState.StateSyncQueryState>.toEngineStates(): EngineStateMap {
        val engineMap = mapValues { (_, query) ->
            val maybeBoolean = query.a_6.values.firstOrNull()
            if (maybeBoolean is Boolean) {
                EngineQueryState(
                    query.a,
                    StateJson.json.decodeFromString<CrdtState>(anyAdapter.toJson(query.a_5)),
                    BooleanQueryResult(maybeBoolean),
                    query.b.mapValues { (_, values) -> values.toList() }
                )
            } else null
        }
            .filterValues { it != null }
        // The cast holds because filterValues removed every null value above.
        @Suppress("UNCHECKED_CAST")
        return MapEngineStateMap(engineMap as Map<String, EngineQueryState>)
    }

    private fun parseQueryStates(
        json: EngineStateMap
    ): Map<String, QueryState.StateSyncQueryState> = stateMapAdapter.fromJson(json.toJson()) ?: emptyMap()

    /**
     * Stores the new state first, then logs each error on its own line and reports all of them in
     * one message joined by newlines. Only after that are the parsed states emitted and the delta
     * recorded.
     */
    private fun applyResult(name: String, result: QueryManager.QueryResult) {
        userState = result.userState
        result.errors.forEach { error ->
            logger.error(null) { "Got error ($name): $error" }
        }
        if (result.errors.isNotEmpty()) {
            errorReporter.report(result.errors.joinToString(separator = "\n"))
        }

        queryStatesSubject.onNext(parseQueryStates(result.userState.states()))

        analytics?.record("state_change", mapOf("delta" to result.userState.states().toJson()))
    }

    /**
     * Throws if the engine or user state is missing, so updateScript or updateUser must have run
     * since loadScript. The expression receives the current state and must return the next one.
     */
    fun runOperation(
        name: String,
        expression: (QueryManager<Any>, UserState) -> QueryManager.QueryResult
    ) {
        val queryManager = engine ?: throw IllegalStateException("Query manager is null")
        val userState = userState ?: throw IllegalStateException("User state is null")

        val result = expression(queryManager, userState)

        logger.debug(null) { "Operation: $name" }
        logger.debug(null) { "result: $result" }

        applyResult(name, result)
    }

    private val valueAccessor: TypedValueAccessor<Any> = object : TypedValueAccessor<Any> {
        // Walks nested maps one key per name and yields null as soon as a level is not a map. With
        // {"a":{"b":1}}, the path [a,b] gives 1 and [a,b,c] gives null. An empty path returns the
        // target itself, but only if the target is a map.
        override fun valueAtPath(target: Any?, names: List<String>): Any? {
            if (target !is Map<*, *>) return null
            var current: Any? = target
            for (name in names) {
                current = if (current is Map<*, *>) {
                    current[name]
                } else null
            }
            return current
        }

        // Non-lists and out-of-range indexes both give null instead of throwing.
        override fun arrayElement(`object`: Any, index: Int): Any? = (`object` as? List<*>)?.getOrNull(index)

        override fun arraySize(`object`: Any): Int? = (`object` as? List<*>)?.size

        override fun asObject(`object`: Any): StringMapper<Any>? = (`object` as? Map<*, *>)?.let { o ->
            object : StringMapper<Any> {
                override fun valueAtPath(names: List<String>): Any? {
                    var current: Any? = o
                    for (name in names) {
                        current = if (current is Map<*, *>) {
                            current[name]
                        } else null
                    }
                    return current
                }

                override fun referenceAtPath(names: List<String>): Any {
                    TODO("Should not be implemented")
                }

            }
        }

        // Numbers are taken as they stand, and fractions are truncated by toLong. Strings go
        // through DateAdapter, and any other type gives null.
        override fun asTimestamp(`object`: Any?): Long? =
            if (`object` is Number) {
                `object`.toLong()
            } else if (`object` is String) {
                DateAdapter.fromDateString(`object`)?.time
            } else null


        // Booleans map to 1.0 and 0.0, so boolean and numeric fields compare on one scale.
        override fun asDouble(`object`: Any?): Double? = when (`object`) {
            is Number -> `object`.toDouble()
            is Boolean -> if (`object`) 1.0 else 0.0
            else -> null
        }


        // Any nonzero number counts as true; for example, 0 gives false and 0.5 gives true.
        override fun asBoolean(`object`: Any?): Boolean? = when (`object`) {
            is Number -> `object`.toDouble() != 0.0
            is Boolean -> `object`
            else -> null
        }

        override fun asString(`object`: Any?): String? = `object` as? String
    }

    private fun Event.toNativeEvent(): NativeEvent {
        val timestamp = DateAdapter.fromDateString(b)?.time ?: 0L
        return NativeEvent(a, a_5, timestamp, c, d)
    }

    private fun userIdMatches(userId: String) = userIdSubject.value?.orNull() == userId

    private fun QueryStateManager.buildEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ): Environment {
        return Environment(
            segments = buildSegmentMap(thirdParty, segments),
            cohorts = buildLookalikeCohorts(lookalikeData)
        )
    }

    private fun QueryStateManager.buildThirdPartyEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ): EngineEnvironment {
        return EngineEnvironment(
            segments = buildSegmentMap(thirdParty, segments),
            cohorts = buildLookalikeCohorts(lookalikeData)
        )
    }

    /**
     * Each third-party list becomes a set of flags under its own key, and the filtered first-party
     * segments go under "1p". For example, {"v": ["s1"]} with {"q1"} gives {"v": {"s1": true},
     * "1p": {"q1": true}}. The right side of + wins, so a third-party key "1p" is overwritten.
     */
    private fun buildSegmentMap(thirdParty: Map<String, List<String>>, segments: Set<String>): Map<String, Map<String, Boolean>> {
        val thirdPartySegments = thirdParty.mapValues { (_, v) -> v.associateWith { true } }
        return thirdPartySegments + ("1p" to segments.associateWith { true })
    }

    /**
     * Each model becomes one entry keyed by its tags, with its cohort scores nested under "1p". If
     * two models share the same key, toMap keeps the last one.
     */
    private fun buildLookalikeCohorts(lookalikeData: LookalikeData): Map<String, Map<String, Map<String, Double>>> {
        return lookalikeData.a
            .map { model ->
                val modelTags = model.a
                val cohorts = model.a_5
                val scores =
                    mapOf("1p" to cohorts)

                modelTags to scores
            }
            .toMap()
    }
}

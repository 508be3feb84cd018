/*
 * Wraps one query engine made by engineFactory and exposes its query states as Rx streams tied to
 * the current user. initEngine must run first: most engine calls fail through error() while engine
 * is null, and close sets it back to null. The engine's onData callback parses JSON into
 * queryStatesSubject. stateChanges pairs each new map with the id held in userIdSubject, so
 * nothing is emitted until loadUser publishes a user. Public methods except scheduler are
 * synchronized on the instance, and most of them rethrow an engine OutOfMemoryError as
 * EngineOutOfMemory.
 */
package unnamed

import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.StateSyncQueryStates
import com.welredor.android.rhinoengine.OptimisedRhinoEngineImplementation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

internal class JsEngineSession(
    moshi: Moshi,
    private val engineFactory: SchedulerProvider,
    private val errorReporter: ErrorReporter2,
    private val logger: Logger3,
    private val engineType: Int
) : AggregateSource {

    /**
     * Starts as None and is set back to None at the start of each loadUser, so stateChanges emits
     * nothing while a user is loading.
     */
    private val userIdSubject: BehaviorSubject<Option2<String>> = BehaviorSubject.createDefault(Option2.None)
    /**
     * Holds the latest states from the engine's onData JSON; a null parse result is stored as an
     * empty map.
     */
    private val queryStatesSubject: BehaviorSubject<Map<String, QueryState.StateSyncQueryState>> =
        BehaviorSubject.createDefault(emptyMap())
    /**
     * Used both by the onData listener and by getState to parse the engine's state JSON.
     */
    private val stateJsonAdapter: JsonAdapter<Map<String, QueryState.StateSyncQueryState>> =
        moshi.adapter(
            TypeFactory.parameterized(
                Map::class.java, String::class.java, QueryState.StateSyncQueryState::class.java
            )
        )

    /**
     * These three fields cache the last inputs applied by loadUser or updateSegments, and
     * updateSegments compares against them to skip unchanged data.
     */
    private var thirdPartyData: Map<String, List<String>>? = null
    private var lookalikeData: LookalikeData? = null
    private var segments: Set<String>? = null
    /**
     * Set only at the end of a successful initEngine; set to null at the start of initEngine and
     * by close.
     */
    private var engine: QueryEngine? = null

    /**
     * Each read builds a new stream from stateChanges, passing every pair through CohortMapper.
     */
    override val cohorts: Observable<Pair<String, List<String>>>
        get() = stateChanges.map { CohortMapper(it) }

    /**
     * switchMap drops the previous inner stream whenever the user id changes. For Some, every
     * state map is paired with the id, and distinctUntilChanged drops equal consecutive pairs, so
     * states {} then {} for user u emit (u, {}) only once.
     */
    override val stateChanges: Observable<Pair<String, Map<String, QueryState.StateSyncQueryState>>> =
        userIdSubject.switchMap { maybeUserId ->
            when (maybeUserId) {
                is Option2.None -> Observable.empty<Pair<String, Map<String, QueryState.StateSyncQueryState>>>()
                is Option2.Some -> queryStatesSubject.map {
                    maybeUserId.value to it
                }.distinctUntilChanged()
            }
        }

    @Synchronized
    override fun updateEnvironment(
        userId: String,
        sessionId: String,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData
    ) {
        // Throws IllegalStateException if initEngine has not completed.
        val engine = engine ?: error("Engine not initialised.")
        val lookalike = buildLookalikeMap(lookalikeData)
        // All given segments go under "1p" here, whereas loadUser first intersects them with
        // engine.queryIds.
        val segmentMap = buildSegmentMap(thirdPartyData, segments)
        val environment = Environment(sessionId = sessionId, segments = segmentMap, lookalike = lookalike)
        try {
            engine.setEnvironment(environment)
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemory(e)
        }
    }

    @Synchronized
    override fun initEngine(apiKey: String) {
        // The old engine is closed and dropped first, so if creation or setup below fails, engine
        // stays null.
        engine?.close()
        engine = null

        // Listeners are attached before the engine is first called, so any data or error it
        // reports from here on reaches queryStatesSubject or errorReporter.
        val newEngine = engineFactory.getTab(engineType).apply {
            setListeners(
                onData = {
                    queryStatesSubject.onNext(stateJsonAdapter.fromJson(it) ?: emptyMap())
                },
                onError = {
                    errorReporter.report(message = it)
                }
            )
        }

        // On any failure the new engine is closed before the exception is rethrown, and
        // OutOfMemoryError is wrapped as EngineOutOfMemory.
        try {
            newEngine.removeQuery(apiKey)
        } catch (e: OutOfMemoryError) {
            newEngine.close()
            throw EngineOutOfMemory(e)
        } catch (e: Throwable) {
            newEngine.close()
            throw e
        }

        // The log message depends only on whether the engine is an
        // OptimisedRhinoEngineImplementation.
        when (newEngine) {
            is OptimisedRhinoEngineImplementation -> logger.info(null) { OptimisedEngineMessage() }
            else -> logger.info(null) { NonOptimisedEngineMessage() }
        }

        // Assigned last, so engine is non-null only after setup has fully succeeded.
        engine = newEngine
    }

    /**
     * updateSegments and updateSession return early when the id differs from the one in
     * userIdSubject.
     */
    private fun isCurrentUser(userId: String) =
        userIdSubject.value?.orNull() == userId

    @Synchronized
    override fun resetUser(
        userId: String,
        sessionId: String,
        apiKey: String,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData
    ) {
        logger.info(null) { "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)" }

        // Passes an empty event list and an empty state map to the engine before loading;
        // updateSessionState skips these two calls.
        engine?.run {
            enqueueEvents(emptyList())
            updateStates(emptyMap())
            loadUser(
                userId = userId,
                sessionId = sessionId,
                apiKey = apiKey,
                thirdPartyData = thirdPartyData,
                segments = segments,
                lookalikeData = lookalikeData,
                engine = this
            )
        } ?: error("Engine not initialized")

        logger.info(null) { "JAVASCRIPT: updateUser($sessionId) end" }
    }

    @Synchronized
    override fun updateSessionState(
        userId: String,
        sessionId: String,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData,
        externalStateMap: String
    ) {
        logger.info(null) { "JAVASCRIPT: updateScript(userId = $userId, sessionId = $sessionId)" }

        engine?.run {
            // externalStateMap is passed in the apiKey slot, so runQuery receives it as
            // apiKeyForEvaluation.
            loadUser(
                userId = userId,
                sessionId = sessionId,
                apiKey = externalStateMap,
                thirdPartyData = thirdPartyData,
                segments = segments,
                lookalikeData = lookalikeData,
                engine = this
            )
        } ?: error("Engine not initialized")

        logger.info(null) { "JAVASCRIPT: updateScript($sessionId) end" }
    }

    /**
     * Publishes None, empties the states, runs the query with an empty environment, caches the
     * inputs, starts the engine with the filtered environment, then publishes the user id.
     */
    private fun loadUser(
        userId: String,
        sessionId: String,
        apiKey: String,
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>,
        lookalikeData: LookalikeData,
        engine: QueryEngine
    ) {
        // Clear state
        userIdSubject.onNext(Option2.None)
        // Because the user is already None, this empty map is not emitted; the next Some emission
        // pairs the user with whatever map is current at that point.
        queryStatesSubject.onNext(mapOf())

        // Determine which queries can be run
        val filteredQueryIds = segments.intersect(engine.queryIds)

        // Evaluate with empty segment and lookalike data first
        try {
            // apiKey reaches the engine only in this call; the later start call receives only the
            // environment.
            engine.runQuery(
                Environment(sessionId = sessionId, segments = emptyMap(), lookalike = emptyMap()),
                apiKeyForEvaluation = apiKey
            )
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemory(e)
        }

        // The cache keeps the unfiltered segments, so updateSegments compares against the full
        // set.
        this.thirdPartyData = thirdPartyData
        this.lookalikeData = lookalikeData
        this.segments = segments

        // Apply the new environment
        try {
            // Only segments that are also engine query ids reach first-party data: segments {a, b,
            // c} with queryIds {b, c, d} give "1p" -> {b=true, c=true}.
            engine.start(buildEnvironment(thirdPartyData, lookalikeData, filteredQueryIds))
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemory(e)
        }

        // Published last, so stateChanges switches to this user only after both engine calls
        // succeed; if one throws, the id stays None.
        userIdSubject.onNext(Option2.Some(userId))
    }

    private fun buildEnvironment(
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segments: Set<String>
    ): Environment {
        // No sessionId is passed, so Environment's default value for it is used.
        return Environment(
            segments = buildSegmentMap(thirdPartyData, segments),
            lookalike = buildLookalikeMap(lookalikeData)
        )
    }

    private fun buildSegmentMap(
        thirdPartyData: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> {
        // Example: thirdPartyData {"x": ["s1", "s2"]} with segments {"s3"} gives {"x": {s1=true,
        // s2=true}, "1p": {s3=true}}.
        val thirdParty: Map<String, Map<String, Boolean>> = thirdPartyData.mapValues { entry ->
            entry.value.associate { segmentId ->
                segmentId to true
            }
        }
        val firstParty = segments.associate { segmentId -> segmentId to true }

        // Using plus means a third-party key named "1p" is replaced by the first-party map.
        return thirdParty.plus(listOf("1p" to firstParty).toMap())
    }

    private fun buildLookalikeMap(lookalikeData: LookalikeData): Map<String, Map<String, Map<String, Double>>> {
        // Keys each model by its a field and puts its a_5 map under "1p"; when two models share a
        // key, the later one wins.
        return lookalikeData.a.associate { model ->
            model.a to mapOf("1p" to model.a_5)
        }
    }

    @Synchronized
    override fun updateSegments(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        // Returns before the engine is checked, so a non-current user never triggers an error.
        if (!isCurrentUser(userId)) return
        // Don't need more updates if nothing changed
        if (thirdParty == this.thirdPartyData && lookalike == this.lookalikeData && segments == this.segments) return

        // Unlike loadUser, segments are cached and sent to start as given, without being
        // intersected with queryIds.
        this.thirdPartyData = thirdParty
        this.lookalikeData = lookalike
        this.segments = segments

        logger.debug { "JAVASCRIPT: updateData(userId = ${userId}, segments = $segments)" }
        engine?.run {
            try {
                start(buildEnvironment(thirdParty, lookalike, segments))
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemory(e)
            }
        } ?: error("Engine not initialized")
    }

    @Synchronized
    override fun pushEvents(events: List<Event>) {
        // Logs only the batch size, not the events themselves.
        logger.info(null) { "JAVASCRIPT: processEvents(${events.size})" }
        engine?.run {
            try {
                processEvents(events)
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemory(e)
            }
        } ?: error("Engine not initialized")
    }

    @Synchronized
    override fun processEvents(events: List<Event>) = engine
        ?.run {
            try {
                // Returns whatever enqueueEvents returns, because the method has an expression
                // body.
                enqueueEvents(events)
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemory(e)
            }
        }
        ?: error("Engine not initialized")

    @Synchronized
    override fun updateStates(states: Map<String, QueryState.StateSyncQueryState>) = engine
        ?.run {
            try {
                // Hands the states to saveStates unfiltered; filterStates instead drops keys that
                // are not engine query ids.
                saveStates(states)
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemory(e)
            }
        }
        ?: error("Engine not initialised.")

    @Synchronized
    override fun filterStates(internal: Map<String, QueryState.StateSyncQueryState>) = engine
        ?.let { engine ->
            try {
                val queryIds = engine.queryIds
                // Example: states keyed {q1, q9} with queryIds {q1, q2} pass only q1 to the
                // engine.
                engine.updateStates(internal.filterKeys { queryIds.contains(it) })
            } catch (e: OutOfMemoryError) {
                throw EngineOutOfMemory(e)
            }
        } ?: error("Engine not initialized")

    @Synchronized
    override fun getState(): Pair<Map<String, QueryState.StateSyncQueryState>, String?> =
        try {
            // keyPair is destructured into state JSON and an external-state string, and the parsed
            // map is cast to StateSyncQueryStates before pairing.
            engine?.keyPair
                ?.let { (state, externalStates) ->
                    (stateJsonAdapter.fromJson(state) as StateSyncQueryStates) to externalStates
                }
                ?: error("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemory(e)
        }

    @Synchronized
    override fun calculateDelta(
        queryState: Map<String, QueryState.StateSyncQueryState>,
        lastSentState: Map<String, QueryState.StateSyncQueryState>
    ): String {
        logger.debug { "JAVASCRIPT: calculateDelta(${queryState}, ${lastSentState})" }
        return try {
            // The engine computes the delta string from the current and last-sent states, and it
            // is returned as is.
            engine
                ?.run { mergeStates(queryState, lastSentState) }
                ?: error("Engine not initialised.")
        } catch (e: OutOfMemoryError) {
            throw EngineOutOfMemory(e)
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        // After this, engine-dependent calls fail through error() until initEngine runs again.
        engine?.close()
        engine = null
    }

    @Synchronized
    override fun updateSession(
        userId: String,
        sessionId: String
    ) {
        // For the current user, the engine is restarted with an environment that carries only the
        // new sessionId.
        if (!isCurrentUser(userId)) return
        logger.debug { UpdateSessionMessage() }
        engine
            ?.run {
                try {
                    start(Environment(sessionId = sessionId))
                } catch (e: OutOfMemoryError) {
                    throw EngineOutOfMemory(e)
                }
            }
            ?: error("Engine not initialized")
    }

    /**
     * Not synchronized; reads the scheduler straight from engineFactory.
     */
    override fun scheduler(): Scheduler = engineFactory.scheduler

    @Synchronized
    override fun updateExternalState(
        externalState: String,
        isGate: Boolean,
        userId: String,
        deviceId: String
    ): String {
        logger.debug { "JAVASCRIPT: updateExternalState($externalState)" }
        return engine
            ?.run {
                // This lookup result is returned whether or not isGate triggers the restart below.
                val result = try {
                    getQueryId(externalState)
                } catch (e: OutOfMemoryError) {
                    throw EngineOutOfMemory(e)
                }
                if (isGate) {
                    try {
                        // Gates restart the engine with a default Environment after the lookup.
                        start(Environment())
                    } catch (e: OutOfMemoryError) {
                        throw EngineOutOfMemory(e)
                    }
                }
                result
            }
            ?: error("Engine not initialised.")
    }
}

/*
 * Wraps a QueryInterpreter so that a user's query state can be evaluated, fed events, diffed and
 * loaded, with keyMapping translating each internal query key to an external key. evaluate,
 * processSessionEvents and processEvents each pass a block to execute, which turns any failure
 * into an error entry and adds the resulting queries onto userState.values. diffState and
 * loadState move per-query CRDT states as JSON maps keyed first by query key and then by mapped
 * key. Keys without a mapping are dropped in both directions. The same merger is handed to the
 * engine and also used directly for diff and join.
 */
package unnamed

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class AliasedStateStore<P>(
    queries: Map<String, Query<P>>,
    dependencies: Map<String, List<String>>,
    valueAccessor: TypedValueAccessor<P>,
    @JvmField val keyMapping: Map<String, String>
) : StateProcessor<P> {

    /**
     * Declared before engine because property initialisers run in order, so engine receives an
     * already-assigned merger.
     */
    @JvmField val merger: StateMerger = DefaultStateMerger
    @JvmField val engine = QueryInterpreter(
        queries = queries,
        mappedIds = keyMapping,
        dependencies = dependencies,
        valueAccessor = valueAccessor,
        stateMerger = merger
    )

    override fun evaluate(
        userState: UserState,
        environment: Environment
    ): StateProcessor.Result {
        return execute(userState) {
            // An environment equal to a default Environment() leaves the builder untouched and
            // resolves straight away.
            if (environment == Environment()) {
                engine.resolveQuery(
                    userState.values,
                    userState.commandStates,
                    userState.stateBuilder,
                    engine.nullQuery,
                    3
                )
            } else {
                val existingValues = userState.values
                val commands = userState.commandStates

                val builder = userState.stateBuilder

                val rootState = UserStateLookup(userState)
                // Despite its name, this holds flags: the builder's flags merged with mergeRules
                // when those are present, otherwise the current flags unchanged.
                val dependencies = environment.mergeRules?.let {
                    engine.stateMerger.mergeFlags(builder.getFlags(), it)
                } ?: builder.getFlags()

                // Only non-null environment fields overwrite the builder, so null fields keep
                // whatever was set earlier.
                environment.userId?.let { builder.setUserId(it) }
                environment.sessionId?.let { builder.setSessionId(it) }
                environment.aggregates?.let { builder.setAggregates(it) }
                builder.setFlags(dependencies)
                // Dependencies are collected again only when mergeRules could have changed the
                // flags; otherwise the existing dependencies are written back.
                if(environment.mergeRules != null) {
                    builder.setDependencies(engine.collectDependencies(dependencies))
                }
                else {
                    builder.setDependencies(builder.getDependencies())
                }
                builder.setStateLookup(rootState)

                return@execute engine.resolveQuery(
                    existingValues,
                    commands,
                    builder,
                    engine.nullQuery,
                    4
                )
            }
        }
    }

    override fun processSessionEvents(
        userState: UserState,
        sessionId: String,
        eventsCache: List<TrackedEvent<P>>
    ): StateProcessor.Result {
        return execute(userState) {
            val existingValues = userState.values
            val commands = userState.commandStates
            val builder = userState.stateBuilder

            // Session processing resets the builder: the user id is cleared, aggregates are
            // emptied, dependencies come from an empty map and lookups go to EmptyStateLookup.
            builder.setSessionId(sessionId)
            builder.setUserId(null)
            builder.setDependencies(engine.collectDependencies(emptyMap()))
            builder.setAggregates(emptyMap())
            builder.setStateLookup(EmptyStateLookup)

            // Queries whose stored checksum differs are rebuilt from an empty state
            val checksums =
                engine.checksums
                    .mapNotNull { (key, checksum) ->
                        val state = existingValues[key]

                        // Example: for key "a" with engine checksum 7 and a stored checksum of 5,
                        // or no stored state, query "a" is evaluated on CrdtState.Empty and stored
                        // with checksum 7. A matching checksum, or a key with no query, yields
                        // nothing.
                        engine.queriesById[key]
                            ?.takeIf { state?.checksum != checksum }
                            ?.let { query ->
                                val baseState = CrdtState.Empty
                                val value = query.evaluate(baseState, builder)
                                key to QueryState(checksum, baseState, value, emptyMap())
                            }
                    }
                    .toMap()

            // Without events, rebuilt states simply replace the stored ones.
            if (eventsCache.isEmpty()) {
                QueryInterpreter.QueryResult(queries = existingValues + checksums, errors = emptyList())
            } else if (checksums.isNotEmpty()) {
                engine.resolveQueries(checksums, commands, builder, eventsCache, 2).run {
                    QueryInterpreter.QueryResult(
                        queries = existingValues + this.queries,
                        errors = this.errors
                    )
                }
            } else {
                QueryInterpreter.QueryResult(queries = existingValues, errors = emptyList())
            }
        }
    }

    override fun processEvents(userState: UserState, events: List<TrackedEvent<P>>): StateProcessor.Result {
        return execute(userState) {
            val existingValues = userState.values
            val commands = userState.commandStates
            val builder = userState.stateBuilder
            // Events are resolved against every existing value, not only a subset.
            engine.resolveQueries(
                existingValues,
                commands,
                builder,
                events,
                1
            )
        }
    }

    override fun diffState(before: EngineState, after: EngineState): String {
        val original = (before as QueryEngineState).queryStates

        // Output contains only keys present in before that have a mapping, shaped as {key:
        // {mappedKey: state}}.
        val diffs = original.entries.mapNotNull { (key, originalQuestion) ->
            val webKey = keyMapping[key]
            if (webKey != null) {
                val otherQuestion = (after as QueryEngineState).queryStates[key]
                // If the later state lacks the key, or its checksum differs from the earlier one,
                // the whole earlier state is sent instead of a diff.
                val diff = if (otherQuestion == null || otherQuestion.checksum != originalQuestion.checksum) {
                    originalQuestion.state
                } else {
                    merger.diff(originalQuestion.state, otherQuestion.state)
                }
                // Entries whose diff is empty are left out entirely.
                if (diff == CrdtState.Empty) {
                    null
                } else {
                    key to mapOf(webKey to diff)
                }
            } else {
                null
            }
        }.toMap()

        return Json.encodeToString<Map<String, Map<String, CrdtState>?>>(diffs)
    }

    override fun loadState(userState: UserState, stateEncoded: String): Pair<StateProcessor.Result, String> {
        val stateMap: Map<String, Map<String, CrdtState>?> =
            if (stateEncoded == "null") {
                emptyMap()
            } else {
                Json.decodeFromString(stateEncoded)
            }

        // Example: with keyMapping {"q1" to "w1"}, the input {"q1": {"w1": S}} gives q1 to S.
        // Unmapped keys, null inner maps and missing mapped entries are dropped.
        val questions = stateMap.mapNotNull { (key, map) ->
            val webKey = keyMapping[key]
            setOfNotNull(webKey?.let {
                key to map?.get(webKey)
            })
        }.flatten().mapNotNull { pair -> pair.second?.let {
            pair.first to it
        } }.toMap()

        // Loaded states are merged into commandStates, not into values.
        val existingValues = userState.commandStates

        // A state that cannot be joined keeps the existing value and is reported
        val pairs = mutableListOf<String>()
        // Keys only in the incoming data take the incoming entry as is. Keys present on both sides
        // join the incoming entry with the existing one. Keys only in the existing map are joined
        // with themselves, because the combined map holds their existing value.
        val updated = (existingValues + questions).mapValues { (key, entry) ->
            val existing = existingValues[key]
            if (existing == null) {
                entry
            } else try {
                merger.join(entry, existing)
            } catch (e: Throwable) {
                pairs.add("Failed to join external state. Had $existing, received $entry. $e")
                existing
            }
        }

        val state = StateProcessor.Result(
            userState.copy(commandStates = updated),
            pairs
        )

        // The returned JSON encodes every merged command state, not only the keys just loaded.
        return Pair(state, Json.encodeToString<Map<String, JsonElement>>(updated.mapValues {
            CrdtJsonCodec.toJsonElement(CrdtJsonCodec.serialize(it.value))
        }))
    }

    // Runs the block and merges its queries into the user state; a failure becomes an error entry
    fun execute(
        userState: UserState,
        block: () -> QueryInterpreter.QueryResult
    ): StateProcessor.Result {
        // Throwable is caught, so errors end up as an error entry with no queries rather than
        // propagating.
        return try {
            block()
        } catch (e: Throwable) {
            QueryInterpreter.QueryResult(emptyMap(), listOf("Error executing operation: $e"))
        }.run {
            // Returned queries overwrite values stored under the same keys.
            StateProcessor.Result(userState.copy(values = userState.values + this.queries), this.errors)
        }
    }

    /**
     * Returns the internal query keys, not the mapped external keys.
     */
    override fun getMappedKeys(): Set<String> = keyMapping.keys
}

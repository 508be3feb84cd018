/*
 * Re-evaluates stored query entries for an incoming event that is described by a QueryRef.
 * resolveQuery chooses which query ids to run from the strategy and the dependency map. It may
 * also record a segment entry or exit in the state's "1p" group. It then passes each id to
 * executeQuery, which folds the new CRDT results into the cached state and evaluates the query.
 * Failures are collected as error strings and do not stop the batch. resolveQueries repeats this
 * for a list of refs, giving each run the entries produced so far.
 */
package unnamed

class QueryInterpreter<P>(
    val queriesById: Map<String, Query<P>>,
    val checksums: Map<String, String>,
    val dependencies: Map<String, List<String>>,
    val valueParser: TypedValueAccessor<P>,
    options: InterpreterOptions,
) {
    companion object {
        /**
         * Sums this evaluation's CRDTs into the entry's cached state to form the new cache. If the
         * oldQueries argument (resolveQuery passes its newQueries) holds pending state for this
         * id, that state is added on top, but only for evaluation. The checksum and dependencies
         * are carried over unchanged.
         */
        @JvmStatic
        fun <P> executeQuery(
            interpreter: QueryInterpreter<P>,
            queryRef: QueryRef<P>,
            state: StateHolder,
            oldQueries: Map<String, CrdtState>,
            id: String,
            cachedQuery: QueryEntry,
        ): QueryEntry {
            // An id that has no query definition throws here, and resolveQuery records the failure
            // as an error.
            val query: Query<P> =
                interpreter.queriesById[id] ?: throw IllegalStateException("No query found with id: $id")
            // A null resolution counts as empty state, so the old cache is combined with nothing
            // new.
            val results: CrdtState = query.resolve(queryRef, state) ?: CrdtState.empty
            // Produce the cache by combining previously cached results with CRDTs computed from this evaluation.
            val cache: CrdtState = Result.Combiner.combine(
                Combiners.SumCombiner,
                cachedQuery.state.state,
                results.state,
                CrdtCombine.CombineFunction(ValueMerger)
            ).let(::CrdtState)
            // Produce merged CRDTS by combining outstanding CrdtState with the cached results
            val crdtState: CrdtState = oldQueries[id]?.let { oldQuery: CrdtState ->
                val crdtState = Result.Combiner.combine(
                    Combiners.SumCombiner,
                    cache.state,
                    oldQuery.state,
                    CrdtCombine.CombineFunction(ValueMerger)
                )
                CrdtState(crdtState)
            } ?: cache
            // The entry stores cache rather than crdtState, so pending state affects only the
            // evaluated value and never the stored cache.
            return QueryEntry(
                cachedQuery.checksum,
                cache,
                query.evaluate(crdtState, state),
                cachedQuery.dependencies,
            )
        }
    }

    val nullQuery = NullQuery()
    val stateMerger: Monoid<Map<String, Map<String, Boolean>>> = StateMerger()

    /**
     * Returns every old entry, with the ids that were run replaced or added. An id whose
     * evaluation throws keeps its previous entry, or a fresh empty one, and its error message is
     * collected.
     */
    fun resolveQuery(
        oldQueries: Map<String, QueryEntry>,
        newQueries: Map<String, CrdtState>,
        state: StateHolder,
        q: QueryRef<P>,
        strategy: EvaluationStrategy
    ): QueryResult {
        // IMPACTED runs every dependent of the ref's name. IMPACTED_EXISTING keeps only the
        // dependents that already have an entry. UPDATED_QUERIES runs the pending ids that have a
        // known checksum. POST_USER_TRANSFORMS ignores the ref name and joins the dependents of
        // three fixed keys, so an id listed under several of those keys runs more than once.
        val queriesToRun = when(strategy) {
            EvaluationStrategy.IMPACTED -> this.dependencies[q.name] ?: emptyList()
            EvaluationStrategy.IMPACTED_EXISTING -> (this.dependencies[q.name] ?: emptyList()).filter { oldQueries.containsKey(it) }
            EvaluationStrategy.UPDATED_QUERIES -> newQueries.keys.filter { this.checksums.containsKey(it) }.toList()
            EvaluationStrategy.POST_USER_TRANSFORMS -> buildList<String> {
                    addAll(this@QueryInterpreter.dependencies["!UpdateLookalikeModels"] ?: emptyList())
                    addAll(this@QueryInterpreter.dependencies["!UpdateSecondPartyData"] ?: emptyList())
                    addAll(this@QueryInterpreter.dependencies["!UpdateThirdPartyData"] ?: emptyList())
                }
        }
        val errors = mutableListOf<String>()
        val modifiedQueries: MutableMap<String, QueryEntry> = mutableMapOf()
        // Only SegmentEntry and SegmentExit refs carry a segment. segment_number is read as a
        // double and truncated, so 7.9 becomes 7. If any step yields null, the segment stays null.
        val segment = when {
            q.name == "SegmentEntry" || q.name == "SegmentExit" ->
                q.resolve(listOf("segment_number"))?.let(valueParser::readDouble)?.toInt()
            else -> null
        }
        if (segment != null) {
            val states = state.states()
            // Copies every state group and sets this segment's flag in the "1p" group, true on
            // entry and false on exit. For example, exiting segment 7 sets "7" to false and keeps
            // the other segments.
            val getExplicitIdentityMetrics: Map<String, Map<String, Boolean>> = buildMap {
                putAll(states)
                put("1p", buildMap {
                    putAll(states["1p"] ?: emptyMap())
                    put("$segment", q.name == "SegmentEntry")
                })
            }
            // Replaces the states and their derived dependencies before the loop, so every query
            // run below receives the updated state.
            state.replaceStates(getExplicitIdentityMetrics)
            state.setDependencies(collectDependencies(getExplicitIdentityMetrics))
        }
        for (id in queriesToRun) {
            // A query that has not run before starts from an empty entry.
            var query = oldQueries[id] ?: QueryEntry(
                this.checksums[id] ?: throw IllegalStateException("No checksum found for id: $id"),
                CrdtState.empty,
                QueryValue(false),
                emptyMap()
            )
            try {
                query = executeQuery (this, q, state, newQueries, id, query)
            } catch (t: Throwable) {
                errors.add("Failed to interpret query $id, Got $t")
            }
            // The entry is stored even when evaluation failed, so a failed id still appears in the
            // result.
            modifiedQueries[id] = query
        }
        // On a key clash the right-hand map wins, so entries that were run replace the old ones.
        val queries = oldQueries + modifiedQueries
        return QueryResult(queries, errors)
    }

    /**
     * Processes refs in order, and each one sees the old entries overlaid with all entries from
     * earlier refs. Each resolveQuery result already includes its input entries, so once any ref
     * has run the result contains every old entry. An empty list returns an empty map.
     */
    fun resolveQueries(
        oldQueries: Map<String, QueryEntry>,
        newQueries: Map<String, CrdtState>,
        state: StateHolder,
        q: List<QueryRef<P>>,
        strategy: EvaluationStrategy
    ): QueryResult {
        val errors = mutableListOf<String>()
        val modifiedQueries: MutableMap<String, QueryEntry> = mutableMapOf()
        for (query in q) {
            val prev = oldQueries + modifiedQueries
            val iteration = resolveQuery(
                prev,
                newQueries,
                state,
                query,
                strategy
            )
            modifiedQueries.putAll(iteration.queries)
            errors.addAll(iteration.errors)
        }
        return QueryResult(modifiedQueries, errors)
    }

    /**
     * Keeps, for each group, the ids whose flag is true, in map order. For example, {"1p": {"7":
     * true, "8": false}} gives {"1p": ["7"]}.
     */
    fun collectDependencies(
        metrics: Map<String, Map<String, Boolean>>
    ): Map<String, List<String>> {
        return buildMap {
            for ((key, queries) in metrics) {
                put(key, queries.asSequence().filter { it.value }.map { it.key }.toList())
            }
        }
    }

    class QueryResult(
        val queries: Map<String, QueryEntry>,
        val errors: List<String>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QueryResult) return false
            if (queries != other.queries) return false
            if (errors != other.errors) return false
            return true
        }

        override fun hashCode(): Int {
            return errors.hashCode() + queries.hashCode() * 31
        }

        override fun toString(): String {
            return "Result(queries=$queries, errors=$errors)"
        }
    }

    /**
     * A ref with an empty name that resolves every path to null.
     */
    class NullQuery: QueryRef<Any?> {
        override val name: String
            get() = ""

        override fun resolve(path: List<Any>): Any? = null
        override fun resolveAll(parts: List<Any>): Any? = null
    }

    class StateMerger : Monoid<Map<String, Map<String, Boolean>>> {
        /**
         * The result has exactly the group ids found in second, so groups found only in first are
         * dropped. Where a group is in both, second's entries override matching keys. For example,
         * first {a:{x:true}, b:{}} and second {a:{x:false, y:true}} give {a:{x:false, y:true}}.
         */
        override fun combine(first: Map<String, Map<String, Boolean>>, second: Map<String, Map<String, Boolean>>): Map<String, Map<String, Boolean>> {
            return buildMap {
                for ((id, a) in second) {
                    put(id, first[id]?.let { a1: Map<String, Boolean> -> a1 + a } ?: a)
                }
            }
        }

        override fun identity(): Map<String, Map<String, Boolean>> {
            return emptyMap()
        }
    }
}

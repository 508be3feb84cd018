package unnamed

import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState

class EngineSyncAction(private val engine: AggregateSource, private val script: String,
                       private val userEvents: List<AnalyticsEvent2>,
                       private val queryStates: Either<Map<String, QueryState.EventSyncQueryState>, Map<String,
                       QueryState.StateSyncQueryState>>,
                       private val outer: SessionRepository,
                       private val userIdAndSessionId: UserIdAndSessionId, private val idsToDelete: List<Long>,
                       private val tpd: Map<String, List<String>>,
                       private val segments: pi3<String, Set<String>>,
                       private val lookalikes: LookalikeData) :
    Function0<Unit> {

    /**
     * The script is loaded and the user events are added before any query runs. Left carries
     * event-sync states; Right carries state-sync states applied directly.
     */
    override fun invoke() {
        this@EngineSyncAction.engine.loadScript(this@EngineSyncAction.script)
        this@EngineSyncAction.engine.addEvents(userEvents.map {
            GeneralUtils.toEvent(it)
        })
        when (this@EngineSyncAction.queryStates) {
            is Either.Left -> {
                val eventQueryStates = queryStates.value
                val runner = this@EngineSyncAction.outer.getRunner()
                // In states-only mode only the state read runs. In both branches h is the result
                // of the last execute call.
                val h = if (this@EngineSyncAction.outer.isStatesOnly()) {
                    val statesCallback1 = StatesCallback(this@EngineSyncAction.engine)
                    val statesErrorCallback1 =
                        StatesErrorCallback(Metric.Companion)
                    runner.execute(statesCallback1, statesErrorCallback1)
                } else {
                    // Event query states and the user sync run before the states are read back
                    val metric = Metric.Companion
                    runner.execute(
                        EventQueriesCallback(this@EngineSyncAction.engine, eventQueryStates),
                        EventQueriesErrorCallback(metric)
                    )
                    runner.execute(
                        SyncUserCallback(
                            this@EngineSyncAction.engine,
                            this@EngineSyncAction.userIdAndSessionId,
                            this@EngineSyncAction.tpd,
                            this@EngineSyncAction.segments,
                            this@EngineSyncAction.lookalikes
                        ),
                        SyncUserErrorCallback(metric)
                    )
                    runner.execute(
                        QueryStatesCallback(this@EngineSyncAction.engine),
                        QueryStatesErrorCallback(metric)
                    )
                }
                // h yields query states first and user state second.
                val qStates = h.a()
                val state = h.b()
                // The user state is saved to the user and session stores, and the query states to
                // the stats store, all under the user id.
                this@EngineSyncAction.outer.getUserStore().save(
                    this@EngineSyncAction.userIdAndSessionId.getUserId(),
                    state
                )
                this@EngineSyncAction.outer.getSessionStore()
                    .store(pi3(this@EngineSyncAction.userIdAndSessionId.getUserId(), state))
                this@EngineSyncAction.outer.getStatsStore()
                    .store(pi3(this@EngineSyncAction.userIdAndSessionId.getUserId(), qStates))
                // idsToDelete are removed only after the new state and stats are stored; the cache
                // is then reset with null.
                this@EngineSyncAction.outer.getIdStore().delete(this@EngineSyncAction.idsToDelete)
                this@EngineSyncAction.outer.getCache().store(null)
                // Query states reach the engine before materialize, and the materialized value is
                // what syncUser receives.
                this@EngineSyncAction.engine.updateStateQueries(qStates)
                val materialized = this@EngineSyncAction.engine.materialize(
                    state,
                    false,
                    this@EngineSyncAction.userIdAndSessionId.getUserId(),
                    this@EngineSyncAction.outer.getSettings().current().value
                )
                this@EngineSyncAction.engine.syncUser(
                    this@EngineSyncAction.userIdAndSessionId.getUserId(),
                    this@EngineSyncAction.userIdAndSessionId.getSessionId(),
                    this@EngineSyncAction.tpd,
                    this@EngineSyncAction.segments.d(),
                    this@EngineSyncAction.lookalikes,
                    materialized
                )
            }
            is Either.Right -> {
                // State-sync results skip the runner and the store writes; the last syncUser
                // argument comes from SessionRepository.resolveKey for this user.
                this@EngineSyncAction.engine.updateStateQueries(queryStates.value)
                this@EngineSyncAction.engine.syncUser(
                    this@EngineSyncAction.userIdAndSessionId.getUserId(),
                    this@EngineSyncAction.userIdAndSessionId.getSessionId(),
                    this@EngineSyncAction.tpd,
                    this@EngineSyncAction.segments.d(),
                    this@EngineSyncAction.lookalikes,
                    (SessionRepository.resolveKey(
                        this@EngineSyncAction.outer,
                        this@EngineSyncAction.userIdAndSessionId.getUserId()
                    ))
                )
            }
        }
    }
}

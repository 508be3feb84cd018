/*
 * Builds and holds the object graph for one workspace. Network clients, storage, configuration and
 * scopes come in through the constructor and are wired into repositories, trackers and the engine.
 * Most members are lazy and synchronized, so each is built at most once, on first access, and
 * pulls in whatever it depends on. Persisted values go through KeyedRepositoryAdapter, over either
 * a plain adapter or a Moshi JSON adapter on the shared key-value store. Every coroutine scope
 * made here descends from sdkScope's Job. The engine chooses one of two fetcher graphs from a
 * state sync decision that is persisted with a random chance.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import arrow.core.None
import unnamed.Some
import arrow.core.toOption
import com.welredor.android.EventTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.classificationmodels.api.ClmSegmentationApi
import com.welredor.android.common.model.RequestError
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.engine.api.ScriptApi
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.WatsonApi
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.lookalike.api.LookalikeDataApi
import com.welredor.android.state.PersistedState
import com.welredor.android.state.api.QueryStateApi
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Container for one workspace. The eager properties (internalScope, queryStatesSubject,
 * processedEventsCleaner) are initialized in declaration order during construction. The lazy ones
 * resolve their dependencies only when first read, so the order in which they are declared does
 * not matter.
 */
internal class SdkComponents
@SuppressWarnings("unused", "UnusedPrivateProperty")
constructor(
    private val workspaceId: String,
    private val context: Context,
    private val apiRetrofit: Retrofit,
    private val cachedApiRetrofit: Retrofit,
    private val lookalikeRetrofit: Retrofit,
    private val retrofitBuilder: Retrofit.Builder,
    val moshi: Moshi,
    val configProvider: ConfigProvider,
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: ModifierProvider,
    val networkConnectivityProvider: ConnectivityProvider,
    val repository: KeyValueStore,
    val database: WelredorDb,
    private val metricUpdater: MetricUpdater,
    private val aliasProviders: List<AliasHolder>,
    val logger: Logger3,
    val engineFactory: SchedulerProvider,
    val networkErrorHandler: NetworkErrorHandler,
    val clientContextProvider: EventContext,
    private val clientContextRecorder: ClientContextRecorder,
    private val isTrackingEnabled: Boolean,
    private val stateSyncThreshold: Int,
    private val retryLimit: Int,
    private val maxSyncChance: Int,
    private val debugActionRecorder: AnalyticsWriter,
    private val sdkScope: CoroutineScope
) {

    // The SupervisorJob is a child of sdkScope's Job, so cancelling sdkScope cancels this scope. A
    // failure in one child does not cancel its siblings or the parent. Reading
    // coroutineContext.job throws IllegalStateException if sdkScope carries no Job.
    val internalScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob(sdkScope.coroutineContext.job))

    // Persists a list of ints under "cachedSegments" as JSON. Int::class.javaObjectType yields
    // java.lang.Integer, because Moshi's parameterized types need boxed arguments; Int::class.java
    // would give the primitive int.
    val segmentsCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        KeyedRepositoryAdapter(
            "cachedSegments",
            JsonRepositoryAdapter<List<Int>>(
                factory.repository,
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                factory.moshi,
                factory.errorReporter
            )
        )
    }

    // Same pattern as segmentsCache, for a map from string keys to int lists stored under
    // "cachedReactions".
    val reactionsCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        KeyedRepositoryAdapter(
            "cachedReactions",
            JsonRepositoryAdapter<Map<String, List<Int>>>(
                factory.repository,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
                ),
                factory.moshi,
                factory.errorReporter
            )
        )
    }

    // String list stored as JSON under "cachedCohorts".
    val cohortsCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        KeyedRepositoryAdapter(
            "cachedCohorts",
            JsonRepositoryAdapter<List<String>>(
                factory.repository,
                Types.newParameterizedType(List::class.java, String::class.java),
                factory.moshi,
                factory.errorReporter
            )
        )
    }

    // Map from string keys to string lists stored under "cachedActivations".
    val activationsCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        KeyedRepositoryAdapter(
            "cachedActivations",
            JsonRepositoryAdapter<Map<String, List<String>>>(
                factory.repository,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Types.newParameterizedType(List::class.java, String::class.java)
                ),
                factory.moshi,
                factory.errorReporter
            )
        )
    }

    // Stores the user id as a plain value under "userId" through SimpleRepositoryAdapter rather
    // than JSON. UserIdGenerator is handed in as the source for new ids.
    val userIdStore: UserIdProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UserIdManager(
            KeyedRepositoryAdapter("userId", SimpleRepositoryAdapter(storageFactory)),
            logger,
            UserIdGenerator
        )
    }

    // Keeps two separate keys, the last activity timestamp and the session id. It depends on
    // userIdStore, so the first access here also builds the user id store.
    val sessionIdProvider: SessionTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SessionTracker(
            KeyedRepositoryAdapter("lastActivityTimestamp", SimpleRepositoryAdapter(storageFactory)),
            KeyedRepositoryAdapter("sessionId", SimpleRepositoryAdapter(storageFactory)),
            userIdStore,
            configProvider,
            logger,
            SessionClock,
            SessionIdGenerator
        )
    }

    // Its scope is a SupervisorJob child of internalScope and so a grandchild of sdkScope;
    // cancelling either one stops the recorder's work.
    private val eventRecorder: RecordedEventsSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventRecorder(
            database.eventDao(),
            debugActionRecorder,
            CoroutineScope(Dispatchers.IO + SupervisorJob(internalScope.coroutineContext.job))
        )
    }

    // Writes errors to the database's error table, reading configuration and using
    // ErrorRecorderClock for time.
    private val errorRecorder: ErrorRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ErrorRecorder(
            database.errorDao(),
            configProvider,
            ErrorRecorderClock
        )
    }

    // Reports errors with device and app metadata. User and session ids come through adapters that
    // receive this container, not the stores themselves. It also backs storageFactory's error
    // reporter, so most JSON adapters report through it.
    val clientInfoProvider: ErrorReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val appVersion = try {
            // versionName can itself be null, and a NameNotFoundException also becomes null, so
            // appVersion is optional downstream.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        ErrorReporterImpl(
            errorRecorder,
            ReporterUserIdSource(this),
            ReporterSessionIdSource(this),
            platformProvider,
            context.packageName,
            appVersion,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE,
            logger,
            sdkScope,
            currentTimeFunc = ErrorReporterClock
        )
    }

    // Receives only the map half of each query states pair. queryStatesSubject is a
    // BehaviorSubject, so a subscriber first gets the latest pair already pushed, if there is one.
    // The per-user chance is stored as a Pair of user id and Int under "userIdToMetricChance".
    val metricChanceProvider: SdkMetricsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        SdkMetricsTracker(
            queryStatesSubject.map { it.second },
            configProvider,
            userIdStore,
            KeyedRepositoryAdapter(
                "userIdToMetricChance",
                JsonRepositoryAdapter<Pair<String, Int>>(
                    factory.repository,
                    Types.newParameterizedType(Pair::class.java, String::class.java, Int::class.javaObjectType),
                    factory.moshi,
                    factory.errorReporter
                )
            ),
            database.eventDao(),
            database.metricDao(),
            clientContextProvider,
            clientInfoProvider,
            metricUpdater,
            MetricSamplingSource(this),
            MetricClock
        )
    }

    // The EventLogger combines two clients on different Retrofit instances: eventApiClient uses
    // apiRetrofit and watsonClient uses cachedApiRetrofit.
    val eventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventTrackerImpl(
            sessionIdProvider,
            EventLogger(
                eventApiClient,
                watsonClient,
                configProvider,
                networkErrorHandler,
                logger
            ),
            database.eventDao(),
            eventRecorder,
            configProvider,
            clientInfoProvider,
            logger
        )
    }

    // Reading engine.queryStatesObservable forces the engine to be built, which brings in the
    // whole fetcher graph below.
    val triggersProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TriggersProviderImpl(
            engine.queryStatesObservable.map { (_, n) -> n },
            configProvider,
            clientInfoProvider,
            logger
        )
    }

    // Pairs eventRepository with clientInfoProvider; both are built on first access if not built
    // already.
    val debugLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventLoggerPair(
            eventRepository,
            clientInfoProvider
        )
    }

    // The scope has no dispatcher, only a SupervisorJob under internalScope. Coroutines launched
    // there without an explicit dispatcher therefore run on Dispatchers.Default.
    private val clmSegmentationProvider: ClmSegmentationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ClmSegmentationProvider(
            sessionIdProvider.sessionIdObservable().map { it.userId },
            configProvider,
            apiRetrofit.create(ClmSegmentationApi::class.java),
            engine.queryStatesObservable.map { it.second },
            CoroutineScope(SupervisorJob(internalScope.coroutineContext.job))
        )
    }

    // One instance shared by both selectors below whenever either one disables CLM.
    private val noClmProvider: NoClmProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NoClmProvider() }

    private val clmSegmentationSelector: SegmentationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // CLM is picked only when the configuration sets the flag to true.
        // blockingMostRecent(false).first() does not wait. It takes the latest configuration
        // already emitted, or false if none has arrived yet. The choice is made once and kept, so
        // later configuration changes do not swap the provider.
        val isClmEnabled = configProvider.configuration
            .map { it.engine?.isClmEnabled == true }
            .blockingMostRecent(false)
            .first()
        if (isClmEnabled) {
            clmSegmentationProvider
        } else {
            noClmProvider
        }
    }

    // Reads the separate isClmEnabledSync flag, in the same way as the selector above. The two
    // selectors can therefore differ. When both pick CLM they share the single lazy
    // clmSegmentationProvider instance.
    private val clmSegmentationSelectorSync: SegmentationSyncProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val isClmEnabled = configProvider.configuration
            .map { it.engine?.isClmEnabledSync == true }
            .blockingMostRecent(false)
            .first()
        if (isClmEnabled) {
            clmSegmentationProvider
        } else {
            noClmProvider
        }
    }

    // No explicit mode is given, and Kotlin's default for lazy is also synchronized. Reading
    // engine.queryStatesObservable builds the engine first.
    val audienceProvider by lazy {
        AudienceProvider(
            configProvider,
            clmSegmentationSelector,
            clmSegmentationSelectorSync,
            engine.queryStatesObservable.map { it.second }
        )
    }

    // The roll here is not persisted, so it is drawn again for each new container. For example,
    // with maxSyncChance 30, a roll of 1 to 30 passes (about 30 percent of the time). A value of
    // 100 always passes and 0 never does. If isStateSyncEnabled is false, no roll is made at all.
    val isSyncEnabled by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        isStateSyncEnabled && randomChance() <= maxSyncChance
    }

    // Without stored query states state sync is always used; otherwise a stored random chance decides.
    private val isStateSyncEnabled by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The key "queryStates" is the same key written by queryStatesAdapter inside engine. After
        // any state has been saved, later containers take the stored-chance path.
        val factory = storageFactory
        val queryStatesType = Types.newParameterizedType(
            Pair::class.java,
            String::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                QueryState.EventSyncQueryState::class.java
            )
        )
        factory.moshi.adapter<Any>(queryStatesType)

        // A raw repository read: a null result means nothing was ever stored under that key.
        if (factory.repository.get("queryStates") != null) {
            val chanceFactory = storageFactory
            // Unlike the keyed adapters, this adapter takes the key on each get and put call.
            val chanceAdapter: RepositoryAdapter<Int> = JsonRepositoryAdapter(
                chanceFactory.repository,
                Int::class.javaObjectType,
                chanceFactory.moshi,
                chanceFactory.errorReporter
            )
            // The first time, a chance is drawn and saved under "stateSyncChance"; later launches
            // reuse the saved value, so the decision stays the same across restarts. For example,
            // with stateSyncThreshold 20, a stored 15 gives true and a stored 57 gives false.
            val stateSyncChance = when (val stored = chanceAdapter.get("stateSyncChance").toOption()) {
                is None -> randomChance().also { chanceAdapter.put("stateSyncChance", it) }
                is Some -> stored.t
            }
            stateSyncChance <= stateSyncThreshold
        } else {
            true
        }
    }

    // Created eagerly so that it exists before any lazy member maps it. It is handed to the
    // engine's fetcher in both branches and is read by metricChanceProvider.
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>> = BehaviorSubject.create()

    // Picks the script function from the two flags. If isStateSyncEnabled is true but the roll
    // fails (for example 45 against maxSyncChance 30), ScriptJsonFunction is used. If state sync
    // is off, ScriptPlainFunction is used. Each branch adds ScalarsConverterFactory so that
    // ScriptApi can return raw strings.
    private val scriptSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WorkspaceScriptLoader(
            workspaceId,
            ScriptPreference(this),
            configProvider,
            ScriptCache(this),
            if (isStateSyncEnabled && isSyncEnabled) {
                NativeStateSyncJsonFunction(retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create()).build().create(ScriptApi::class.java))
            } else if (isStateSyncEnabled) {
                ScriptJsonFunction(retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create()).build().create(ScriptApi::class.java))
            } else {
                ScriptPlainFunction(retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create()).build().create(ScriptApi::class.java))
            }
        )
    }

    // Device id stored as a plain value under "deviceId". Only the state sync branch of engine
    // uses it.
    private val deviceIdStore: DeviceIdProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DeviceIdStore(
            KeyedRepositoryAdapter("deviceId", SimpleRepositoryAdapter(storageFactory)),
            DeviceIdGenerator
        )
    }

    // Uses lookalikeRetrofit, a client separate from the main API, and caches the last
    // LookalikeData as JSON under "lookalikeData".
    private val lookalikeDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        LookalikeDataRepository(
            workspaceId,
            lookalikeRetrofit.create(LookalikeDataApi::class.java),
            sessionIdProvider,
            KeyedRepositoryAdapter(
                "lookalikeData",
                JsonRepositoryAdapter<LookalikeData>(
                    factory.repository,
                    LookalikeData::class.java,
                    factory.moshi,
                    factory.errorReporter
                )
            ),
            networkErrorHandler
        )
    }

    // Builds an EventApi client on apiRetrofit, with GeoIspClock supplying time.
    private val eventApiClient: GeoIspProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GeoIspRepository(apiRetrofit.create(EventApi::class.java), GeoIspClock)
    }

    // Built on cachedApiRetrofit instead of apiRetrofit.
    private val watsonClient: WatsonInfoProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WatsonInfoFetcher(cachedApiRetrofit.create(WatsonApi::class.java))
    }

    // Its scope is a SupervisorJob child of sdkScope directly, not of internalScope, so cancelling
    // internalScope alone does not stop it.
    val eventRepository: EventRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventRepositoryImpl(
            database.aliasDao(),
            clientInfoProvider,
            logger,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job)),
            EventRepositoryClock
        )
    }

    // Bundles the store, Moshi and clientInfoProvider for the JSON adapters. The first access
    // therefore builds clientInfoProvider too.
    private val storageFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Dependencies(repository, moshi, clientInfoProvider)
    }

    // Caches a Pair of a string map and a map of string lists as JSON under "thirdPartyData".
    private val thirdPartyDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val factory = storageFactory
        ThirdPartyDataReporter(
            apiRetrofit.create(ThirdPartyDataApi::class.java),
            sessionIdProvider,
            KeyedRepositoryAdapter(
                "thirdPartyData",
                JsonRepositoryAdapter<Pair<Map<String, String>, Map<String, List<String>>>>(
                    factory.repository,
                    Types.newParameterizedType(
                        Pair::class.java,
                        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            Types.newParameterizedType(List::class.java, String::class.java)
                        )
                    ),
                    factory.moshi,
                    factory.errorReporter
                )
            ),
            networkErrorHandler
        )
    }

    // Combines stored events, the session provider, client context and configuration for the alias
    // repository and both engine fetchers.
    private val userSessionSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventSessionSource(
            database.eventDao(),
            sessionIdProvider,
            clientContextProvider,
            configProvider,
            clientInfoProvider
        )
    }

    // Draws on thirdPartyDataProvider and userSessionSource, so its first access builds both of
    // them.
    private val userStateRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ThirdPartyAliasRepository(
            configProvider,
            thirdPartyDataProvider,
            userSessionSource,
            database.aliasDao(),
            logger
        )
    }

    // One channel shared by the processed-event writer and its error handler in engine.
    private val processedEventChannel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EventsChannel(logger)
    }

    // Built eagerly during construction, with System::currentTimeMillis as its clock, so
    // database.aliasDao() is called as soon as the container is created.
    private val processedEventsCleaner = ProcessedEventsCleaner(database.aliasDao(), logger, System::currentTimeMillis)

    @Suppress("LongMethod")
    private val engine: Engine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val eventDao = database.eventDao()
        // Shared by eventFetcher and by whichever fetcher is built below.
        val sessionEventProcessor = SegmentEventProcessor(
            eventDao,
            sessionIdProvider,
            clientContextProvider,
            configProvider,
            logger
        )

        val factory = storageFactory
        // The latest fetched event time per user, stored as a Pair of user id and Date. It is
        // shared between eventFetcher and StateSyncFetcher.
        val latestFetchedEventTimeStore = UserDateStore(
            KeyedRepositoryAdapter(
                "userIdToLatestFetchedEventTime",
                JsonRepositoryAdapter<Pair<String, Date>>(
                    factory.repository,
                    Types.newParameterizedType(Pair::class.java, String::class.java, Date::class.java),
                    factory.moshi,
                    factory.errorReporter
                )
            )
        )

        // Last fetch time per user is stored under "userIdToLastEventFetchMillis". It is passed to
        // StateSyncFetcher in the non state sync branch.
        val eventFetcher = SyncedState(
            sessionIdProvider,
            eventDao,
            apiRetrofit.create(EventApi::class.java),
            KeyedRepositoryAdapter(
                "userIdToLastEventFetchMillis",
                JsonRepositoryAdapter<Pair<String, Long>>(
                    factory.repository,
                    Types.newParameterizedType(Pair::class.java, String::class.java, Long::class.javaObjectType),
                    factory.moshi,
                    factory.errorReporter
                )
            ),
            latestFetchedEventTimeStore,
            configProvider,
            lookalikeDataProvider,
            userStateRepository,
            sessionEventProcessor,
            networkConnectivityProvider,
            networkErrorHandler,
            metricChanceProvider,
            clientInfoProvider,
            logger,
            EventFetcherClock
        )

        // Writes under "queryStates", the key whose presence isStateSyncEnabled checks. Both
        // fetchers receive this adapter.
        val queryStatesAdapter = KeyedRepositoryAdapter(
            "queryStates",
            JsonRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>(
                factory.repository,
                Types.newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        QueryState.EventSyncQueryState::class.java
                    )
                ),
                factory.moshi,
                factory.errorReporter
            )
        )

        moshi.adapter(RequestError::class.java)

        val identifyApi = apiRetrofit.create(IdentifyApi::class.java)
        // Gets its own scope under sdkScope, separate from internalScope.
        val identifyRepository = IdentifyRepository(
            identifyApi,
            database.aliasDao(),
            userIdStore,
            networkErrorHandler,
            logger,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job))
        )

        // Reads eventRecorder.events(), so building the engine also builds eventRecorder and its
        // scope.
        val sessionEventSource = SessionEventSource(
            sessionIdProvider,
            metricChanceProvider,
            eventRecorder.events(),
            logger
        )

        // The subscription is made once, inside the lazy initializer. The writer and the error
        // handler share processedEventChannel.
        sessionEventSource.processedEventSource.subscribe(
            ProcessedEventWriter(eventDao, processedEventChannel),
            ProcessedEventErrorHandler(processedEventChannel)
        )

        // The decision is read once here, and scriptSource reads the same lazy value, so the two
        // always agree.
        if (isStateSyncEnabled) {
            // Keeps the last sent state as JSON under "lastSentState" and sends state through
            // QueryStateApi.
            val pendingStateSync = PendingStateSync(
                KeyedRepositoryAdapter(
                    "lastSentState",
                    JsonRepositoryAdapter<PersistedState>(
                        factory.repository,
                        PersistedState::class.java,
                        factory.moshi,
                        factory.errorReporter
                    )
                ),
                RepositoryKey.StringPair.create(storageFactory),
                deviceIdStore,
                configProvider,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler,
                metricChanceProvider,
                StateSyncKeyProvider
            )

            // Records migrated legacy states as a string Pair under "migratedLegacyQueryStates",
            // using the device id store.
            val legacyQueryStateMigrator = LegacyQueryStateMigrator(
                KeyedRepositoryAdapter(
                    "migratedLegacyQueryStates",
                    JsonRepositoryAdapter<Pair<String, String>>(
                        factory.repository,
                        Types.newParameterizedType(Pair::class.java, String::class.java, String::class.java),
                        factory.moshi,
                        factory.errorReporter
                    )
                ),
                deviceIdStore,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler
            )

            // Holds two stores: its own "internalQueryStates" map of StateSyncQueryState, and the
            // shared "queryStates" adapter. It also receives isSyncEnabled and retryLimit.
            StateSyncLegacyFetcher(
                moshi,
                queryStatesSubject,
                sessionIdProvider,
                scriptSource,
                configProvider,
                pendingStateSync,
                legacyQueryStateMigrator,
                sessionEventSource,
                sessionEventProcessor,
                lookalikeDataProvider,
                userStateRepository,
                userSessionSource,
                eventDao,
                identifyRepository,
                KeyedRepositoryAdapter(
                    "internalQueryStates",
                    JsonRepositoryAdapter<Pair<String, Map<String, QueryState.StateSyncQueryState>>>(
                        factory.repository,
                        Types.newParameterizedType(
                            Pair::class.java,
                            String::class.java,
                            Types.newParameterizedType(
                                Map::class.java,
                                String::class.java,
                                QueryState.StateSyncQueryState::class.java
                            )
                        ),
                        factory.moshi,
                        factory.errorReporter
                    )
                ),
                queryStatesAdapter,
                RepositoryKey.StringPair.create(storageFactory),
                networkConnectivityProvider,
                metricChanceProvider,
                clientInfoProvider,
                logger,
                engineFactory,
                deviceIdStore,
                retryLimit,
                isSyncEnabled
            )
        } else {
            // Non state sync path: event fetching goes through eventFetcher and
            // latestFetchedEventTimeStore instead of pending sync and migration.
            StateSyncFetcher(
                moshi,
                queryStatesSubject,
                sessionIdProvider,
                scriptSource,
                configProvider,
                eventFetcher,
                sessionEventSource,
                sessionEventProcessor,
                lookalikeDataProvider,
                userStateRepository,
                userSessionSource,
                eventDao,
                identifyRepository,
                queryStatesAdapter,
                latestFetchedEventTimeStore,
                networkConnectivityProvider,
                metricChanceProvider,
                clientInfoProvider,
                logger,
                engineFactory
            )
        }
    }

    // A value from 1 to 100.
    private fun randomChance() = (Random.Default).nextInt(0, 100) + 1

    private fun Completable.logOnError(errorMessage: String): Completable =
        doOnError { clientInfoProvider.report(errorMessage, it) }.onErrorComplete()
}

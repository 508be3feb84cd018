/*
 * Builds and wires the SDK's components: networking (OkHttp and Retrofit with a disk cache and
 * interceptors), Moshi JSON, config loading, event storage and upload, segment storage, and
 * session state exposed through SessionStateHolder. Most parts are lazy, so each is built on first
 * use; the anonymous host objects share one engineStarter, eventLog and apiTracker, so tracked
 * calls pass through one place. Construction sets a process-wide RxJava error handler, and close()
 * removes it, cancels the coroutine scope and closes the database. The lateinit database and
 * repository are assigned elsewhere and must be set before close() or clearPersistentData() run;
 * if they are not, the failure is reported inside those calls.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.welredor.android.common.model.RequestError
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.common.moshi.PlatformAdapter
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.squareup.moshi.Moshi
import com.uber.rxdogtag.RxDogTag
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.Closeable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("TooManyFunctions", "TooManyDeclarations")
class Sdk(
    private val context: Context,
    private val workspaceId: String,
    private val apiKey: String,
    private val aliasProviders: List<AliasHolder>,
    private val baseUrl: String,
    private val cdnBaseUrl: String,
    private val engineFactoryCreator: Moshi.() -> ApiTrackerProvider,
    private val cacheMaxAge: Long,
    private val trackingEnabled: Boolean,
    private val jitterDistributor: (upperLimitMs: Long) -> Long
) : SessionStateHolder, Closeable {

    lateinit var database: WelredorDb
    lateinit var repository: AnalyticsWriter

    /**
     * SupervisorJob keeps one failing child coroutine, such as a recordGamTargeting write, from
     * cancelling its siblings; close() cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var metrics: SdkMetrics =
        SdkMetrics(0, 0, 0, 0, SdkState.Starting)
    /**
     * Each update reads the current metrics and stores the transformer's result, e.g.
     * reportInitError replaces the state with SdkState.Stopped(throwable) and keeps the counters.
     */
    private val metricsUpdater = MetricsUpdater { transformer -> metrics = transformer(metrics) }
    private val disposables = CompositeDisposable()

    /**
     * systemClock refers to networkInfo, declared below; this works because both are lazy and are
     * resolved on first access, not in declaration order.
     */
    private val systemClock: SystemClockImpl by lazy { SystemClockImpl(networkInfo) }
    private val networkInfo: NetworkInfoImpl by lazy { NetworkInfoImpl(context) }
    private val eventEmitter: EventEmitterImpl by lazy {
        EventEmitterImpl(systemClock, networkInfo)
    }

    /**
     * itemTracker is read only when eventsFacade is first used, not while Sdk is constructed.
     */
    private val eventsFacade by lazy {
        EventsFacadeImpl(ItemTrackerImpl(itemTracker), eventEmitter, errorReporter)
    }

    /**
     * Stays None until components are assigned; every reader maps over it and falls back to an
     * empty string, null, an empty map or an already-complete Completable.
     */
    var sessionState: Option<SdkComponents> = None

    /**
     * A no-op handler kept in a field so that close() can compare identity and clear the global
     * handler only if it is still this one.
     */
    private val rxErrorHandler: Consumer<in Throwable> = io.reactivex.functions.Consumer { }

    private val apiTracker: ApiTrackerImpl by lazy { ApiTrackerImpl(this) }
    private val errorReporter: ErrorReporter by lazy { ErrorReporter(this) }

    private val jitterEndTimeProvider by lazy {
        JitterEndTimeProvider(
            configManager,
            Schedulers.computation(),
            errorReporter,
            jitterDistributor
        ) { System.currentTimeMillis() }
    }

    /**
     * Computed once, on first access, by blocking the caller. Example: jitterTimeInSeconds 30
     * gives 30000 ms, the distributor maps that to some delay such as 12000, and the result is now
     * + 12000. An error or a 5000 ms timeout is reported and becomes a delay of 0, so the result
     * is now. If the configuration stream completes without a value, blockingFirst returns the
     * bare default 0L, not now.
     */
    private val jitterEndTimeMs: Lazy<Long> = lazy {
        val provider = jitterEndTimeProvider
        provider.configProvider.configuration()
            .map { TimeUnit.SECONDS.toMillis(it.jitterTimeInSeconds.toLong()) }
            .map { provider.jitterDistributor(it) }
            .timeout(5000L, TimeUnit.MILLISECONDS, provider.scheduler)
            .doOnError { provider.errorReporter.report("Error getting jitter end time", it) }
            .onErrorReturn { 0L }
            .map { provider.currentTimeProvider() + it }
            .subscribeOn(provider.scheduler)
            .blockingFirst(0L)
    }

    private val httpCache: Cache by lazy {
        // The cache lives in cacheDir/welredor and holds 1048576 bytes, which is 1 MiB.
        Cache(File(context.cacheDir, "welredor"), 1048576L)
    }

    /**
     * LoggerImpl is used as an object here, so setting logLevel to 5 changes that shared instance
     * for every holder of it.
     */
    private val logger: LoggerImpl by lazy {
        LoggerImpl.apply {
            logLevel = 5
        }
    }

    /**
     * The one Moshi instance is shared by the CDN Retrofit converter, the config repository
     * adapter and the event uploader's RequestError adapter.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(DictionaryAdapter)
            .add(NativeAttributeAdapter)
            .add(NativeEventAdapter)
            .add(NativeEventIdAdapter)
            .add(DateAdapter)
            .add(PlatformAdapter)
            .build()
    }

    private val cdnRetrofit: Retrofit by lazy {
        createRetrofitBuilder(EndpointType.CDN)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * The Lazy itself is passed, not its value, so the blocking jitter computation runs only when
     * the repository first reads it.
     */
    private val eventRepository by lazy {
        EventRepository(
            context,
            errorReporter,
            scope,
            jitterEndTimeMs
        ) { System.currentTimeMillis() }
    }

    private val eventUploader by lazy {
        EventUploader(eventRepository, moshi.adapter(RequestError::class.java), logger, errorReporter, cacheMaxAge)
    }

    /**
     * Configs are kept in the "configs" repository as SdkConfiguration, keyed by workspaceId, and
     * fetched through the CDN Retrofit; clearPersistentData stores null under that key through the
     * same adapter.
     */
    private val configManager: ConfigManager by lazy {
        val configsRepository = RepositoryImpl("configs", context, moshi)
        val configRepositoryAdapter =
            RepositoryAdapter(configsRepository, SdkConfiguration::class.java, moshi, errorReporter)
        val api = cdnRetrofit.create(ConfigApi::class.java)
        ConfigManager(workspaceId, ConfigRepository(api, configRepositoryAdapter), logger, eventUploader)
    }

    private val segmentsPersistence by lazy {
        SegmentsPersistence(isOverlay()) { System.currentTimeMillis() }
    }

    private val fallbackStore by lazy {
        FallbackStore()
    }

    /**
     * storage (writes) and storageOrFallback (reads) make the same isOverlay choice, so segments
     * written by recordGamTargeting are read back from the same store by segmentsTracker.
     */
    private val storage: SegmentsUpdater by lazy {
        if (isOverlay()) {
            segmentsPersistence
        } else {
            fallbackStore
        }
    }

    private val storageOrFallback: SegmentsSource by lazy {
        if (isOverlay()) {
            segmentsPersistence
        } else {
            fallbackStore
        }
    }

    private val segmentsTracker by lazy { SegmentsTracker(storageOrFallback) }

    /**
     * Passing configManager here evaluates that lazy chain (config repository, CDN Retrofit,
     * Moshi, event uploader, event repository) while Sdk is being constructed, before the init
     * block. The lambda reads sessionState when it runs, falls back to an empty Completable when
     * there is none, sends start errors to reportInitError and returns an action that disposes the
     * start subscription.
     */
    private val engineStarter = LazyEngineStarter(configManager) {
        metricsUpdater.updateMetrics { it.copy(state = SdkState.Starting) }
        val disposable = sessionState.map { it.start() }
            .getOrElse { Completable.complete() }
            .subscribeBy(onError = { reportInitError("Error starting welredor", it) })
        // the returned action stops what was started above
        { disposable.dispose() }
    }

    private val eventLog = EventLog()

    /**
     * Each call is forwarded through runWithComponents to the webViewTracker of the current
     * session components.
     */
    private val webViewBridge = object : WebViewBridge {
        override val engineStarter = this@Sdk.engineStarter
        override val eventLog = this@Sdk.eventLog

        override fun open(uri: Uri) {
            runWithComponents { it.webViewTracker.setUrl(uri) }
        }

        override fun setUserAgent(userAgent: String) {
            runWithComponents { it.webViewTracker.setUserAgent(userAgent) }
        }

        override fun setTitle(title: String) {
            runWithComponents { it.webViewTracker.setTitle(title) }
        }

        override fun setReferrer(uri: Uri) {
            runWithComponents { it.webViewTracker.setReferrer(uri) }
        }
    }

    /**
     * open, setTitle and setReferrer are recorded by apiTracker under their OpenCommand before
     * being forwarded; setUserAgent is forwarded without being tracked.
     */
    private val trackerBridge = object : TrackerBridge {
        val delegate = webViewBridge
        val apiTracker = this@Sdk.apiTracker

        override fun open(uri: Uri) {
            trackApiCall(OpenCommand.SET_URL) { delegate.open(uri) }
        }

        override fun setUserAgent(userAgent: String) {
            delegate.setUserAgent(userAgent)
        }

        override fun setTitle(title: String) {
            trackApiCall(OpenCommand.SET_TITLE) { delegate.setTitle(title) }
        }

        override fun setReferrer(uri: Uri) {
            trackApiCall(OpenCommand.SET_REFERRER) { delegate.setReferrer(uri) }
        }

        fun <T> trackApiCall(name: OpenCommand, func: () -> T): T = apiTracker.trackApiCall(name, func)
    }

    /**
     * createItemTracker returns a new ItemTrackerImpl over this host on every call.
     */
    private val itemTracker = object : ItemTrackerHost {
        override val engineStarter = this@Sdk.engineStarter
        override val eventLog = this@Sdk.eventLog
        val apiTracker = this@Sdk.apiTracker

        override fun createItemTracker(): ItemTracker = ItemTrackerImpl(this)
    }

    /**
     * Hosts share the Sdk's engineStarter, eventLog and apiTracker; sessionHandle starts null.
     */
    private val sessionTracker = object : SessionTrackerHost {
        var sessionHandle: SessionHandle? = null
        override val engineStarter = this@Sdk.engineStarter
        override val eventLog = this@Sdk.eventLog
        val apiTracker = this@Sdk.apiTracker
        val itemTracker: ItemTrackerHost = this@Sdk.itemTracker
        val configProvider = this@Sdk.configManager
        val webViewBridge: WebViewBridge = this@Sdk.webViewBridge
        val eventEmitter = this@Sdk.eventEmitter
        val logger: Logger = this@Sdk.logger

        fun <T> trackApiCall(name: OpenCommand, func: () -> T): T = apiTracker.trackApiCall(name, func)
    }

    /**
     * Same shared collaborators as the session host; eventHandle starts null.
     */
    private val eventTracker = object : EventTrackerHost {
        var eventHandle: EventHandle? = null
        val itemTracker: ItemTrackerHost = this@Sdk.itemTracker
        val configProvider = this@Sdk.configManager
        val webViewBridge: WebViewBridge = this@Sdk.webViewBridge
        val eventEmitter = this@Sdk.eventEmitter
        val logger: Logger = this@Sdk.logger
        override val eventLog = this@Sdk.eventLog
        val apiTracker = this@Sdk.apiTracker
        override val engineStarter = this@Sdk.engineStarter

        fun <T> trackApiCall(name: OpenCommand, func: () -> T): T = apiTracker.trackApiCall(name, func)
    }

    private val nativeEventEmitterTracker = object : NativeEventEmitterHost {
        override val engineStarter = this@Sdk.engineStarter
        override val eventLog = this@Sdk.eventLog
        val apiTracker = this@Sdk.apiTracker
    }

    private val actionTracker = object : ActionTrackerHost {
        override val engineStarter = this@Sdk.engineStarter
        override val eventLog = this@Sdk.eventLog
        val apiTracker = this@Sdk.apiTracker

        fun <T> trackApiCall(name: OpenCommand, func: () -> T): T = apiTracker.trackApiCall(name, func)
    }

    /**
     * The cached fields start null; each source reads sessionState again whenever get() is called.
     * The bare logger reference forces the lazy logger to be created before the sources are built.
     */
    private val segmentsHolder = object {
        var segments: List<Int>? = null
        var reactions: Map<String, List<Int>>? = null
        var cohorts: List<String>? = null
        var activations: Map<String, List<String>>? = null
        val segmentsSource: ValueSource<List<Int>>
        val reactionsSource: ValueSource<Map<String, List<Int>>>
        val cohortsSource: ValueSource<List<String>>
        val activationsSource: ValueSource<Map<String, List<String>>>

        init {
            logger
            segmentsSource = NamedValueSource({ sessionState.map { it.segments } }, "CurrentSegments")
            reactionsSource = NamedValueSource({ sessionState.map { it.reactions } }, "CurrentReactions")
            cohortsSource = NamedValueSource({ sessionState.map { it.cohorts } }, "CurrentCohorts")
            activationsSource = NamedValueSource({ sessionState.map { it.activations } }, "CurrentActivations")
        }
    }

    /**
     * Runs after all property initializers above. Setting the RxJava handler is done on the io
     * scheduler; a failure there goes through reportInitError and marks the SDK as stopped.
     */
    init {
        logger.info { "Starting Welredor v1.8.2" }

        RxDogTag.install()

        disposables.add(
            Completable.fromAction {
                RxJavaPlugins.setErrorHandler(rxErrorHandler)
            }.subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { throwable ->
                        reportInitError("Error initialising welredor", throwable)
                    }
                )
        )
    }

    /**
     * Compares two fixed, different strings, so it returns false and both segment stores resolve
     * to fallbackStore.
     */
    private fun isOverlay() = "productionNormal".equals("overlay", ignoreCase = true)

    /**
     * Returns the builder unchanged when the condition is false, which lets createRetrofitBuilder
     * chain options that depend on EndpointType flags.
     */
    private fun OkHttpClient.Builder.applyIf(
        condition: Boolean,
        block: (OkHttpClient.Builder) -> OkHttpClient.Builder
    ): OkHttpClient.Builder = if (condition) block(this) else this

    /**
     * Returns an empty string when there is no session state.
     */
    override fun currentUserId(): String {
        return sessionState.map { it.userIdProvider }.map { it.currentUserId() }.orNull() ?: ""
    }

    /**
     * Passes the same responder to every alias provider; reportInitError passes null.
     */
    fun registerAll(responder: ConfigResponder?) {
        aliasProviders.forEach { it.register(responder) }
    }

    /**
     * Order: alias providers get a null responder, null is logged to eventLog, the error is
     * reported, and metrics move to Stopped holding the throwable.
     */
    private fun reportInitError(message: String, throwable: Throwable) {
        registerAll(null)
        eventLog.log(null)
        errorReporter.report(message, throwable)
        metricsUpdater.updateMetrics {
            it.copy(
                state = SdkState.Stopped(throwable)
            )
        }
    }

    /**
     * The identity check leaves alone any handler installed by other code after this one.
     */
    override fun close() {
        if (RxJavaPlugins.getErrorHandler() === rxErrorHandler) {
            RxJavaPlugins.setErrorHandler(null)
        }

        // Cancelling the scope stops pending segment writes; the database is closed later on an io
        // thread, so close() returns before that finishes, and a failure is only reported.
        apiTracker.trackApiCall(OpenCommand.CLOSE) {
            scope.cancel()
            disposables.add(
                Completable.fromAction { database.close() }
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { errorReporter.report("Error closing welredor", it) }
                    )
            )
        }
    }

    /**
     * Caches the first non-null result, so later session changes are not reflected; a null result
     * is retried on the next call and an empty map is returned meanwhile.
     */
    override fun getCurrentActivations(): Map<String, List<String>> {
        val holder = segmentsHolder
        if (holder.activations == null) {
            holder.activations = holder.activationsSource.get()
        }
        return holder.activations ?: emptyMap()
    }

    /**
     * Clears all stored data.
     */
    suspend fun clearPersistentData(): Result<Unit> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher in this order: config entry, repository, database tables. An
        // Exception stops the remaining steps, leaves earlier ones done, is reported and is
        // returned as a failure.
        try {
            val configManager = configManager
            configManager.configRepository.repositoryAdapter.store(configManager.workspaceId, null)
            repository.clear()
            database.clearAllTables()
            Result.success(Unit)
        } catch (exception: Exception) {
            errorReporter.report("Error clearing persistent data", exception)
            Result.failure(exception)
        }
    }

    /**
     * Example: API adds the jitter delay, client and metrics interceptors, uses no cache and
     * targets baseUrl; CACHED_API also adds httpCache; CDN adds the cache and the cache-override
     * interceptor and targets cdnBaseUrl. Callers add their own converter before build().
     */
    private fun createRetrofitBuilder(type: EndpointType): Retrofit.Builder {
        val client = OkHttpClient
            .Builder()
            .applyIf(type.cached) { it.cache(httpCache) }
            .applyIf(type.overrideCacheHeader) { it.addInterceptor(CacheOverrideInterceptor) }
            .applyIf(type.apiUrl) {
                it.addInterceptor(JitterDelayInterceptor(jitterEndTimeMs) { System.currentTimeMillis() })
            }
            .addInterceptor(
                ClientInterceptor(
                    systemClock,
                    networkInfo,
                    apiKey,
                    context.packageName.orEmpty()
                )
            )
            .applyIf(type.interceptMetrics) { it.apply { interceptors().add(MetricsInterceptor(apiTracker)) } }
            .build()

        val url = if (type.apiUrl) {
            baseUrl
        } else {
            cdnBaseUrl
        }

        return Retrofit
            .Builder()
            .client(client)
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    /**
     * Only an id already emitted at subscription is read, and the subscription is disposed at
     * once, so this yields null rather than waiting for the first one.
     */
    override fun sessionId(): String? = when (val state = sessionState) {
        is None -> null
        is Some -> {
            // Subscription and dispose happen in this call, so only values and errors delivered
            // synchronously are captured; if several ids arrive, the last one wins.
            var latest: Option<String> = None
            var failure: Throwable? = null
            state.value.sessionIdProvider.userIdAndSessionIdObservable
                .map<Option<String>> { Some(it.sessionId) }
                .subscribe({ latest = it }, { failure = it })
                .dispose()
            // A synchronously delivered error is rethrown to the caller instead of returning null.
            failure?.let { throw it }
            latest.orNull()
        }
    }

    /**
     * Returns null when there is no session state.
     */
    override fun viewId(): String? = when (val state = sessionState) {
        is None -> null
        is Some -> state.value.viewIdProvider.viewId()
    }

    override fun workspaceId() = workspaceId

    override fun <T> trackApiCall(name: OpenCommand, func: () -> T): T {
        return apiTracker.trackApiCall(name, func)
    }

    override fun logger(): Logger {
        return logger
    }

    /**
     * Returns at once; the write runs on Dispatchers.Default under the "GAM" key, and after
     * close() has cancelled the scope the launch does nothing.
     */
    override fun recordGamTargeting(cohortIdsAttached: List<String>) {
        scope.launch {
            storage.updateSegments("GAM", cohortIdsAttached)
        }
    }

    /**
     * apiUrl selects baseUrl over cdnBaseUrl and adds the jitter delay; cached attaches httpCache;
     * overrideCacheHeader adds CacheOverrideInterceptor; interceptMetrics adds MetricsInterceptor.
     */
    enum class EndpointType(
        val apiUrl: Boolean,
        val cached: Boolean,
        val overrideCacheHeader: Boolean,
        val interceptMetrics: Boolean
    ) {
        // Override max-age cache header from server
        CDN(false, true, true, false),

        // Do not override any cache headers
        API(true, false, false, true),

        // Explicitly cache basic API calls
        CACHED_API(true, true, false, true),
    }

}

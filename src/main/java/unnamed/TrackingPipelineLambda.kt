/*
 * Builds the SDK's background pipeline from twelve long-running reactive steps, each stored as a
 * Completable in one array. The steps cover state sync, event tracking, debounced event
 * publishing, user id changes, script loading and refresh, remote state sync, sessions, metric
 * tracking and publishing, TPD usage, and activity sync. An error publisher is also launched on
 * the internal coroutine scope, outside the returned stream. Every step is turned into one
 * StepCompleted item, whether it completes or fails, and all twelve run at once. A counter counts
 * those items down, and the returned stream ends after the twelfth.
 */
package unnamed

import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.event.api.EventApi
import com.welredor.android.internal.errorreporting.api.ErrorsApi

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.fuseable.FuseToObservable
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableDebounce
import io.reactivex.internal.operators.flowable.FlowableFlatMapPublisher
import io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate
import io.reactivex.internal.operators.maybe.MaybeOnErrorNext
import io.reactivex.internal.operators.maybe.MaybeToObservable
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.single.SingleInternalHelper
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Each call builds new EventRepository, Presenter and ErrorPublisher instances and a new step
 * array; the object itself keeps no state between calls.
 */
object TrackingPipelineLambda : (SdkComponents) -> Any {
    override fun invoke(sdk: SdkComponents): Any {
        val eventApi: EventApi = sdk.apiRetrofit.create(EventApi::class.java)
        val eventRepository = EventRepository(
            eventApi,
            sdk.database.eventDao(),
            sdk.networkErrorHandler,
            sdk.getMetricChanceProvider(),
            sdk.logger,
            sdk.configProvider,
            sdk.debugActionRecorder,
            CoroutineScope(c65(sdk.sdkScope.coroutineContext.job))
        )
        val presenter = Presenter(sdk.getUserIdStore(), sdk.database.eventDao())
        // These three are each created only when first read, which happens further down in this
        // same call.
        val tpdUsagePublisher by lazy { sdk.createTpdUsagePublisher() }
        val tpdUsageRecorder by lazy { sdk.createTpdUsageRecorder() }
        val metricPublisher by lazy { sdk.createMetricPublisher() }
        val stateSynchronizer = sdk.stateSynchronizer
        val errorPublisher = ErrorPublisher(
            sdk.database.errorDao(),
            sdk.apiRetrofit.create(ErrorsApi::class.java),
            sdk.networkErrorHandler,
            sdk.logger
        )
        // This runs as its own coroutine, so error publishing is not one of the twelve counted
        // steps and does not hold the returned stream open.
        sdk.internalScope.launch { errorPublisher.publishErrors() }

        // Slots 0 to 11 must all be filled before the final loop, which rejects any null slot with
        // a NullPointerException.
        val completables = arrayOfNulls<Completable>(12)
        completables[0] = stateSynchronizer.run()
        completables[1] = sdk.eventTracker.tracking()

        // Event publishing
        val publishedEventIds = LinkedHashSet<Long>()
        val eventCounts: Flowable<Int> = eventRepository.eventDao.countUnpublished()
        // LATEST keeps only the newest configuration when downstream has not requested more, so
        // older configurations are dropped instead of buffered.
        val strategy = BackpressureStrategy.LATEST
        val eventConfigurations: Flowable<SdkConfiguration> =
            eventRepository.configProvider.configuration.toFlowable(strategy)
        // A new (count, configuration) pair is emitted whenever either side changes, but only once
        // both have emitted at least once.
        val countsWithConfiguration = eventCounts.combineLatest(eventConfigurations).d()
        // Each pair starts a timer of eventDebounceInSeconds, and a newer pair arriving first
        // replaces it. With 30 seconds and counts 3, 4 and 5 arriving 10 s apart, only (5,
        // configuration) passes, 30 s after the last.
        val debouncedCounts = FlowableDebounce(
            countsWithConfiguration,
            Function { pair: Pair<Int, SdkConfiguration> ->
                Flowable.timer(pair.second.eventDebounceInSeconds.toLong(), TimeUnit.SECONDS)
            }
        )
        // Only pairs with a positive unpublished count reach publishEvents. Every call receives
        // the same publishedEventIds set, so whatever one call leaves in it is seen by the next.
        completables[2] = debouncedCounts
            .i { pair -> pair.first > 0 }
            .j { pair -> eventRepository.publishEvents(pair.second, publishedEventIds) }

        // User id monitoring
        val ioScheduler = Schedulers.c
        // Each user id that filterPresent lets through is handed to the presenter; subscription
        // happens on ioScheduler, and only completion or error is passed on.
        completables[3] = filterPresent(presenter.userIdStore.observe())
            .map { state -> state.userId }
            .doOnNext { userId -> presenter.onUserIdChanged(userId) }
            .subscribeOn(ioScheduler)
            .ignoreElements()

        // Script loading
        val scriptProvider = sdk.scriptProvider
        val scriptSources = arrayOfNulls<ObservableSource<*>>(2)
        val cachedScript = scriptProvider.cachedScript().t()
        // A null cached-script source fails here with a NullPointerException, before any stream is
        // built.
        Objects.requireNonNull(cachedScript)
        // An error from the cached-script Maybe is replaced by the result of fetchScript, so a
        // failed cache read still leads to a script.
        val cachedScriptOrFetched = MaybeOnErrorNext(
            cachedScript,
            Function { _: Throwable -> scriptProvider.fetchScript() },
            true
        )
        // Uses the fused Observable form where the Maybe offers one
        val fusible: Any = cachedScriptOrFetched
        scriptSources[0] = if (fusible is FuseToObservable<*>) fusible.a() else MaybeToObservable(cachedScriptOrFetched)
        // Each new jsRetrievalFrequencySeconds value cancels the running periodic fetch and starts
        // one at the new rate.
        scriptSources[1] = scriptProvider.configProvider.configuration
            .map { configuration -> configuration.jsRetrievalFrequencySeconds }
            .switchMap { frequency -> scriptProvider.fetchScriptEvery(frequency) }
        // concatArray subscribes to the periodic fetches only after the cached-or-fetched source
        // has finished. distinctUntilChanged skips updateScript for a script equal to the one just
        // applied.
        completables[4] = Observable.concatArray(*scriptSources)
            .subscribeOn(ioScheduler)
            .distinctUntilChanged()
            .doOnNext { script -> scriptProvider.updateScript(script) }
            .ignoreElements()

        // Remote state sync
        val remoteSync = sdk.remoteSync
        // Each current state goes to refresh and then to observeChanges, and consecutive equal
        // changes are stored only once.
        completables[5] = remoteSync.currentState()
            .p { state -> remoteSync.refresh(state) }
            .u()
            .flatMap { state -> remoteSync.observeChanges(state) }
            .distinctUntilChanged()
            .doOnNext { change -> remoteSync.store(change) }
            .subscribeOn(ioScheduler)
            .ignoreElements()

        // Sessions, with the index of each configuration passed along
        val sessionRunner = sdk.sessionRunner()
        val onConfiguration: (SdkConfiguration, Int) -> Unit =
            { configuration, index -> sessionRunner.onConfiguration(configuration, index) }
        // onConfiguration runs before the switch for that configuration. Each switchMap drops its
        // previous inner stream when a new value arrives, so a new configuration abandons the old
        // session, its events and its state. Only changed states reach persist.
        completables[6] = sessionRunner.configProvider.configuration
            .zipWith(IndexObservable(), BiFunction { configuration: SdkConfiguration, index: Int -> configuration to index })
            .doOnNext { (configuration, index) -> onConfiguration(configuration, index) }
            .map { it.first }
            .switchMap { configuration -> sessionRunner.userSession(configuration) }
            .switchMap { session -> sessionRunner.sessionEvents(session) }
            .switchMap { events -> sessionRunner.sessionState(events) }
            .distinctUntilChanged()
            .doOnNext { state -> sessionRunner.persist(state) }
            .ignoreElements()

        // Metric tracking
        val metricTracker = sdk.getMetricChanceProvider()
        val metricEvents = metricTracker.metricSubject
        val metricConfigurations = metricTracker.metricsConfigProvider.configuration
        // Each user id is turned into a session by getOrCreateUserSession, and several of these
        // lookups may be in flight at once.
        val userSessions = metricTracker.userIdProvider.userId
            .flatMapSingle { userId -> metricTracker.getOrCreateUserSession(userId) }
        val geoIp = metricTracker.geoIpProvider.geoIp()
        Objects.requireNonNull(geoIp)
        val geoIps = ObservableFromPublisher(geoIp)
        // startWith(0) gives this source a value from the start, so it never holds metrics back; a
        // list of 3 query states becomes 3.
        val queryStateCounts = metricTracker.queryStatesObservable
            .map { queryStates -> queryStates.size }
            .startWith(0)
        // withLatestFrom passes a metric on only after all four other sources have each emitted,
        // and metrics arriving earlier are dropped. onMetric and track receive the values by
        // position: metric, configuration, session, ip, count.
        completables[7] = SdkComponents.logOnError(
            metricEvents
                .withLatestFrom(metricConfigurations, userSessions, geoIps, queryStateCounts) { metric, configuration, session, ip, queryStateCount ->
                    listOf(metric, configuration, session, ip, queryStateCount)
                }
                .doOnNext { values -> metricTracker.onMetric(values) }
                .flatMapCompletable { values -> metricTracker.track(values) }
                .k(),
            sdk,
            "Stop MetricTracker in main reactive loop"
        )

        // Metric publishing
        val publisher = metricPublisher
        val unpublishedMetrics: Flowable<List<Metric>> = publisher.metricDao.unpublishedMetrics()
        val publisherConfigurations: Flowable<SdkConfiguration> =
            publisher.configProvider.configuration.toFlowable(strategy)
        val metricsWithConfiguration = unpublishedMetrics.combineLatest(publisherConfigurations)
        // debounceFor decides how long each (metrics, configuration) pair waits; a newer pair
        // arriving first replaces it, so publish sees only the latest list.
        val debouncedMetrics = FlowableDebounce(
            metricsWithConfiguration,
            Function { pair: Pair<List<Metric>, SdkConfiguration> -> publisher.debounceFor(pair.first, pair.second) }
        )
        completables[8] = SdkComponents.logOnError(
            debouncedMetrics.j { pair -> publisher.publish(pair.first, pair.second) }.k(),
            sdk,
            "Stop MetricPublisher in main reactive loop"
        )

        // Third party data usage
        val usagePublisher = tpdUsagePublisher
        // Only changes of tpdUsagePublishingEnabled reach publishUsage, and a flip disposes the
        // running publishUsage before the next one starts. For example, true, true, false calls
        // publishUsage twice.
        val usagePublishing = usagePublisher.configProvider.configuration
            .map { configuration -> configuration.tpdUsagePublishingEnabled }
            .distinctUntilChanged()
            .switchMapCompletable { enabled -> usagePublisher.publishUsage(enabled) }
        completables[9] = SdkComponents.logOnError(usagePublishing, sdk, "Stop TpdUsagePublisher in main reactive loop")

        val usageRecorder = tpdUsageRecorder
        // The configuration is discarded right after combining, so it only makes recording wait
        // for a first configuration. A configuration change re-emits the same query states, which
        // distinctUntilChanged then drops.
        val usageRecording = usageRecorder.queryStates
            .combineLatest(usageRecorder.configProvider.configuration)
            .map { pair -> pair.first }
            .distinctUntilChanged()
            .flatMapCompletable { queryStates -> usageRecorder.recordUsage(queryStates) }
        completables[10] = SdkComponents.logOnError(usageRecording, sdk, "Stop TpdUsageRecorder in main reactive loop")

        // Activity sync
        val activitySync = sdk.activitySync
        val syncs = activitySync.store.observe().d()
            .o { change -> activitySync.sync(change) }
        val onSynced = Consumer<Any> { result -> activitySync.onSynced(result) }
        Objects.requireNonNull(syncs)
        val syncsWithCallback = syncs.e(onSynced, Functions.a_7, Functions.a_6, Functions.a_6)
        val handledSyncs = syncsWithCallback.f { error -> activitySync.onSyncError(error) }
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        // The third argument is true unless handledSyncs is a FlowableCreate, the same choice
        // Flowable.subscribeOn makes about scheduling upstream requests.
        val subscribedSyncs = FlowableSubscribeOn(handledSyncs, ioScheduler, handledSyncs !is FlowableCreate<*>)
        completables[11] = FlowableIgnoreElementsCompletable(subscribedSyncs)

        // Each step reports back once, whether it completed or failed
        val remainingSteps = AtomicInteger(12)
        val steps = ArrayList<SingleSource<Any>>(12)
        for (i in 0 until 12) {
            val completable = completables[i]
            Objects.requireNonNull(completable)
            // A completing step emits StepCompleted, and a failing one is mapped to StepCompleted
            // too. Each step that ends therefore yields exactly one item, and no error reaches the
            // merge.
            val single = CompletableToSingle<Any>(completable, null, StepCompleted)
            steps.add(SingleOnErrorReturn(single, Function { _: Throwable -> StepCompleted }, null))
        }
        // With delayErrors false and a concurrency limit of Int.MAX_VALUE, all twelve steps are
        // subscribed at once, and their items arrive in completion order.
        val mergedSteps = FlowableFlatMapPublisher(
            Flowable.k(steps),
            SingleInternalHelper.a<Any>(),
            false,
            Int.MAX_VALUE,
            Flowable.a
        )
        // The counter drops from 12 to 11 on the first StepCompleted and reaches 0 on the twelfth;
        // that item is passed on and the stream completes. A step that never ends keeps the stream
        // open.
        return FlowableTakeUntilPredicate(mergedSteps, Predicate { remainingSteps.decrementAndGet() == 0 })
            .j { Completable.complete() }
            .f { sdk.onPipelineStopped() }
    }
}

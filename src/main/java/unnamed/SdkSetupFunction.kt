/*
 * Turns an enabled flag and an SdkConfiguration into one Completable. When enabled, it builds the
 * Rx error handler, database, repository, Retrofit clients, SdkComponents and session state, and
 * stores them on the Sdk. It then returns Completable.j over six sources: component steps,
 * lifecycle observers, notifier events, and the mappings and segments flows. When disabled, only
 * SdkAction is wrapped.
 */
package unnamed

import android.app.Application
import com.welredor.android.common.room.WelredorDb
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.a
import retrofit2.converter.moshi.MoshiConverterFactory

class SdkSetupFunction(
    private val sdk: Sdk
) : (Pair<Boolean, SdkConfiguration>) -> Completable {

    override fun invoke(pair: Pair<Boolean, SdkConfiguration>): Completable {
        val (isEnabled, sdkConfig) = pair

        // Setup in this branch runs when invoke is called, before anything subscribes to the
        // returned Completable.
        return if (isEnabled) {
            val instance = sdk

            // Install the SDK's handler only when no error handler is set yet
            if (RxJavaPlugins.getErrorHandler() == null) {
                RxJavaPlugins.setErrorHandler(instance.rxErrorHandler)
            }

            val context = instance.context
            // The file is named after the configuration's a value plus .db, while RepositoryImpl
            // below gets the bare value.
            val databaseBuilder = MapUtils.databaseBuilder(context, WelredorDb::class.java, "${sdkConfig.a}.db")

            // The array holds a single entry, so only version 1 is added.
            for (version in intArrayOf(1)) {
                databaseBuilder.migrationVersions.add(version)
            }

            databaseBuilder.addMigrations(WelredorDb.a, WelredorDb.b_5, WelredorDb.c, WelredorDb.d)
            databaseBuilder.allowMainThreadQueries = true
            databaseBuilder.fallbackToDestructiveMigration = true

            // The cast throws ClassCastException if build() returns anything other than
            // WelredorDb.
            val database = databaseBuilder.build() as WelredorDb
            instance.database = database

            if (sdkConfig.c_6) {
                database.x().j(sdkConfig.a_8)
            }

            val dbName = sdkConfig.a
            val moshi = instance.moshi
            val repository = RepositoryImpl(dbName, context, moshi)
            // Database and repository must be stored on the instance first, since SdkComponents
            // reads instance.database and instance.repository, not the locals.
            instance.repository = repository

            val apiRetrofit = instance.createRetrofitBuilder(Sdk.EndpointType.API)
                .addConverterFactory(MoshiConverterFactory.create(instance.moshi))
                .build()

            val cachedRetrofit = instance.createRetrofitBuilder(Sdk.EndpointType.CACHED_API)
                .addConverterFactory(MoshiConverterFactory.create(instance.moshi))
                .build()

            // The CDN builder gets no converter and stays unbuilt; SdkComponents takes it
            // alongside instance.cdnRetrofit.
            val cdnRetrofit = instance.createRetrofitBuilder(Sdk.EndpointType.CDN)

            // Arguments are positional: instance.eventEmitter fills two adjacent slots, and
            // sdkConfig n, q and r sit between trackingEnabled and storage.
            val sdkComponents = SdkComponents(
                instance.workspaceId,
                context,
                apiRetrofit,
                cachedRetrofit,
                instance.cdnRetrofit,
                cdnRetrofit,
                instance.moshi,
                instance.configManager,
                instance.systemClock,
                instance.networkInfo,
                instance.eventRepository,
                instance.repository,
                instance.database,
                instance.metricsUpdater,
                instance.aliasProviders,
                instance.logHandler,
                instance.engineFactoryCreator.invoke(instance.moshi),
                instance.eventUploader,
                instance.eventEmitter,
                instance.eventEmitter,
                instance.trackingEnabled,
                sdkConfig.n,
                sdkConfig.q,
                sdkConfig.r,
                instance.storage,
                instance.scope
            )

            val sessionState = TextBoundaryUtils.wrap(sdkComponents)
            instance.sessionState = sessionState
            instance.metricsUpdater.update(InitialMetricsUpdate)

            // Throws ClassCastException if the SDK context is not an Application.
            val app = sdk.context as Application
            val lifecycleNotifier = instance.lifecycleNotifier
            val lifecycleObservers = LifecycleObservers(app, lifecycleNotifier)

            val owner = sdk

            // First configuration followed by state changes, plus memory level handling
            val notifier = sdk.lifecycleNotifier
            // Concat subscribes to stateChanges only after the first source completes. That source
            // maps, takes and filters one configuration, so a configuration source that never
            // emits also holds back state changes.
            val startEvents = Observable.concat(
                notifier.configProvider.configuration
                    .map(ConfigurationMapper)
                    .take(1L)
                    .filter(ConfigurationFilter),
                notifier.stateChanges
            )
                .doOnNext(NotifierConsumer(notifier, 20))
                .ignoreElements()
            // Memory levels are combined through a with each configuration's trimMemoryLevels,
            // then filtered and handled, and ignoreElements keeps only termination.
            val memoryLevelEvents = notifier.memoryLevels
                .a(notifier.configProvider.configuration.map { it.trimMemoryLevels })
                .filter(MemoryLevelFilter)
                .doOnNext(MemoryLevelHandler(notifier))
                .ignoreElements()
            val notifierEvents = Completable.j(startEvents, memoryLevelEvents)
                .doOnTerminate(NotifierAction(notifier, 0))
                .f(NotifierCallback(notifier))

            // Each emitted mapping goes through MappingsUpdate and errors through
            // MappingsErrorHandler; the job launched in owner.scope is then bridged to a
            // Completable.
            val mappingsJob = FlowLaunch.launchIn(
                CatchFlow(
                    OnEachFlow(sdkComponents.mappingsProvider.mappings(), MappingsUpdate(owner)),
                    MappingsErrorHandler(owner)
                ),
                owner.scope
            )
            val mappingsEvents = RxInterop.toCompletable(mappingsJob, EasingPresets.easeIn)

            // Segment queries and ids are paired by SegmentsCombiner, then pass SegmentsUpdate
            // before SegmentsTracking, with SegmentsErrorHandler wrapped around all of it.
            val segmentsFlow = CatchFlow(
                OnEachFlow(
                    OnEachFlow(
                        CombineFlow(
                            RxInterop.toFlow(sdkComponents.triggersProvider.querySegmentsObservable()),
                            sdkComponents.idsProvider.ids(),
                            SegmentsCombiner()
                        ),
                        SegmentsUpdate(owner)
                    ),
                    SegmentsTracking(owner)
                ),
                SegmentsErrorHandler(owner)
            )
            val segmentsEvents = RxInterop.toCompletable(FlowLaunch.launchIn(segmentsFlow, owner.scope), EasingPresets.easeIn)

            // Order in the array: component action, lifecycle observer creation, notifier,
            // mappings, segments, component callback.
            val completableArray: Array<CompletableSource?> = arrayOf(
                Completable.i(ComponentsAction(owner, sdkComponents, 3)),
                CompletableCreate(LifecycleOnSubscribe(lifecycleObservers, 17)),
                notifierEvents,
                mappingsEvents,
                segmentsEvents,
                Completable.i(ComponentsCallback(owner, sdkComponents, 4))
            )

            Completable.j(*completableArray)
        } else {
            Completable.i(SdkAction(sdk, 8))
        }
    }
}

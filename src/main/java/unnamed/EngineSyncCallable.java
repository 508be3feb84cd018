/*
 * Builds, on each call(), a reactive pipeline that keeps an engine in step with the owner's update
 * streams, with mode choosing between two wirings. Both branches cast the untyped owner and
 * engine, reject null for all five captured values, and fill a fixed array of completables. Each
 * completable subscribes one stream and runs a handler purely for side effects. Mode 0 passes its
 * eight sources to Completable.j. Any other mode wraps its ten sources as singles that cannot
 * fail, subscribes them together and stops after counting them down.
 */
package unnamed;

import com.welredor.android.engine.model.LookalikeData;
import com.welredor.android.engine.model.QueryState;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.internal.operators.flowable.FlowableFlatMapPublisher;
import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.internal.operators.single.SingleInternalHelper;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;

public final class EngineSyncCallable implements Callable {
    /**
     * 0 picks the event-sync wiring; every other value falls to the default state-sync wiring.
     */
    public final int mode;
    /**
     * Typed Object so one class serves both branches. The cast inside call() throws
     * ClassCastException if the type does not match the mode.
     */
    public final Object owner;
    public final Object engine;
    public final Map trackingData;
    public final LookalikeData lookalikes;
    public final Pair segments;

    public EngineSyncCallable(Object owner, Object engine, Map trackingData, LookalikeData lookalikes, Pair segments, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.engine = engine;
        this.trackingData = trackingData;
        this.lookalikes = lookalikes;
        this.segments = segments;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                EventSyncOwner owner = (EventSyncOwner) this.owner;
                EventSyncEngine engine = (EventSyncEngine) this.engine;
                Map trackingData = this.trackingData;
                LookalikeData lookalikes = this.lookalikes;
                Pair segments = this.segments;
                // These checks throw before any stream is built, so a null capture fails at call()
                // rather than at subscription.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(engine, "$engine");
                Intrinsics.checkNotNullParameter(trackingData, "$tpd");
                Intrinsics.checkNotNullParameter(lookalikes, "$lookalikes");
                Intrinsics.checkNotNullParameter(segments, "$segments");
                CompletableSource[] sources = new CompletableSource[8];
                // queryStates() is subscribed here and again for source 2, giving two independent
                // chains: one handles states, one serializes them.
                Observable<Pair<String, Map<String, QueryState.EventSyncQueryState>>> observable = engine.queryStates();
                Scheduler scheduler = Schedulers.c;
                Observable observable1 = observable.observeOn(scheduler);
                QueryStateHandler handler = new QueryStateHandler(owner);
                // doOnNext plus ignoreElements keeps only the handler's side effect. The
                // completable ends when the stream ends, and stream errors pass through.
                Completable completable = observable1.doOnNext(new InvokeAdapter(handler, 6)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable, "private fun handleQueryS\u2026        .ignoreElements()");
                sources[0] = completable;
                // skip(1) drops the first emitted state, so only later updates reach the fetcher.
                Observable observable2 = owner.stateUpdates.observe().skip(1L);
                ScriptStateFetcher fetcher = new ScriptStateFetcher(owner);
                // switchMapSingle drops a still-pending fetch when a newer update arrives. The
                // result then moves to the engine scheduler, where the script handler runs.
                Observable observable3 = observable2.switchMapSingle(new SingleMapAdapter(fetcher, 5)).observeOn(engine.engineScheduler());
                ScriptStateHandler scriptHandler = new ScriptStateHandler(owner, engine);
                Completable completable1 = observable3.doOnNext(new InvokeAdapter(scriptHandler, 5)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable1, "private fun handleScript\u2026        .ignoreElements()");
                sources[1] = completable1;
                Observable observable4 = engine.queryStates().observeOn(scheduler);
                QuerySerializer serializer = new QuerySerializer(owner);
                Completable completable2 = observable4.doOnNext(new SerializingConsumer(serializer, 6)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable2, "private fun serializeQue\u2026        .ignoreElements()");
                sources[2] = completable2;
                ResponseHandler responseHandler = owner.responseHandler;
                // Throws NullPointerException here if the owner has no response handler.
                Objects.requireNonNull(responseHandler);
                Observable observable5 = RxExtensionsKt.pairwise(responseHandler.source.observe());
                ResponsePairMapper mapper = ResponsePairMapper.INSTANCE;
                Observable observable6 = observable5.map(new MapAdapter(mapper, 25));
                ResponseSwitcher switcher = new ResponseSwitcher(responseHandler, engine, engine);
                // switchMap disposes the previous inner stream whenever a new mapped pair arrives.
                Completable completable3 = observable6.switchMap(new LambdaMapper(switcher, 22)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable3, "internal fun monitor(\n  \u2026        .ignoreElements()");
                sources[3] = completable3;
                sources[4] = owner.queryStateSync.process(engine, engine, engine);
                sources[5] = owner.scriptSync.attach(new EngineCallback(engine));
                // brandPositionRef is read once, when call() runs, so later changes to it do not
                // reach this source. The value goes through toOption and BrandSelector, with
                // PositionSelector passed to getOrElse.
                sources[6] = owner.segmentSync.update((Pair) CollectionUtils.getOrElse(CollectionUtils.toOption(owner.brandPositionRef.get()).map(BrandSelector.INSTANCE), PositionSelector.INSTANCE), engine);
                // The stream is seeded with the constructor's triple, deduplicated, and the seed
                // is skipped. Only a combined value that differs from the previous one reaches the
                // updater. If the first combined value equals (trackingData, lookalikes,
                // segments), it is suppressed.
                Observable observable7 = Observables.INSTANCE.b(owner.lookalikeUpdates.observe(), owner.segmentUpdates.observe(), owner.scriptSync.observe())
                        .startWith(new Triple(trackingData, lookalikes, segments)).distinctUntilChanged().skip(1L).observeOn(engine.engineScheduler());
                EngineUpdater updater = new EngineUpdater(engine);
                Completable completable4 = observable7.doOnNext(new SwitchConsumer(updater, 2)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable4, "engine: EventSyncEngineS\u2026        .ignoreElements()");
                sources[7] = completable4;
                return Completable.j(sources);
            }
            default: {
                StateSyncOwner owner = (StateSyncOwner) this.owner;
                AggregateSource engine = (AggregateSource) this.engine;
                Map trackingData = this.trackingData;
                LookalikeData lookalikes = this.lookalikes;
                Pair segments = this.segments;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(engine, "$engine");
                Intrinsics.checkNotNullParameter(trackingData, "$tpd");
                Intrinsics.checkNotNullParameter(lookalikes, "$lookalikes");
                Intrinsics.checkNotNullParameter(segments, "$segments");
                // The array size, the AtomicInteger start and the loop bound are all 10. Adding or
                // removing a source means changing all three together.
                Completable[] completables = new Completable[10];
                Observable<Pair<String, Map<String, QueryState.StateSyncQueryState>>> observable = engine.queryStates();
                Scheduler scheduler = Schedulers.c;
                Observable observable1 = observable.observeOn(scheduler);
                EventForwarder forwarder = new EventForwarder(owner);
                Completable completable = observable1.doOnNext(new InvokeAdapter(forwarder, 8)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable, "private fun handleQueryS\u2026        .ignoreElements()");
                completables[0] = completable;
                // Drops the first state update, so the loader sees only later ones.
                Observable observable2 = owner.stateUpdates.observe().skip(1L);
                ScriptStateLoader loader = new ScriptStateLoader(owner);
                Observable observable3 = observable2.switchMapSingle(new LambdaMapper(loader, 14)).observeOn(engine.engineScheduler());
                StateScriptHandler scriptHandler = new StateScriptHandler(owner, engine);
                Completable completable1 = observable3.doOnNext(new SwitchConsumer(scriptHandler, 7)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable1, "private fun handleScript\u2026        .ignoreElements()");
                completables[1] = completable1;
                // Pairs from identityUpdates are mapped and then switch-mapped, so a newer pair
                // cancels the identity work started for the previous one.
                Observable observable4 = RxExtensionsKt.pairwise(owner.identityUpdates.observe());
                IdentityPairMapper mapper = IdentityPairMapper.INSTANCE;
                Observable observable5 = observable4.map(new LambdaMapper(mapper, 13));
                IdentityHandler identityHandler = new IdentityHandler(owner, engine, engine);
                Completable completable2 = observable5.switchMap(new Function1Mapper(identityHandler, 12)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable2, "private fun handleIdenti\u2026        .ignoreElements()");
                completables[2] = completable2;
                Observable observable6 = engine.queryStates().observeOn(scheduler);
                StateQuerySerializer stateSerializer = new StateQuerySerializer(owner);
                Completable completable3 = observable6.doOnNext(new SerializingConsumer(stateSerializer, 8)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable3, "private fun serializeQue\u2026        .ignoreElements()");
                completables[3] = completable3;
                completables[4] = owner.stateSync.process(engine, engine, engine);
                completables[5] = owner.scriptSync.start();
                completables[6] = owner.identitySync.process(engine, engine, engine);
                completables[7] = owner.segmentUpdates.attach(new QueryStatesRepository(engine));
                // Like the event branch, the brand position is snapshotted when call() runs and
                // resolved through BrandFunction, with PositionFunction as the fallback.
                completables[8] = owner.segmentSync.update((Pair) CollectionUtils.getOrElse(CollectionUtils.toOption(owner.brandPositionRef.get()).map(BrandFunction.INSTANCE), PositionFunction.INSTANCE), engine);
                // The seed triple is skipped and repeats are filtered, so the updater only sees
                // combined values that differ from their predecessor.
                Observable observable7 = Observables.INSTANCE.b(owner.scriptUpdates.observe(), owner.lookalikeUpdates.observe(), owner.segmentUpdates.observe())
                        .startWith(new Triple(trackingData, lookalikes, segments)).distinctUntilChanged().skip(1L).observeOn(engine.engineScheduler());
                EngineLookalikeUpdater updater = new EngineLookalikeUpdater(engine);
                Completable completable4 = observable7.doOnNext(new SerializingConsumer(updater, 9)).ignoreElements();
                Intrinsics.checkNotNullExpressionValue(completable4, "engine: StateSyncEngineS\u2026        .ignoreElements()");
                completables[9] = completable4;
                AtomicInteger remaining = new AtomicInteger(10);
                ArrayList list = new ArrayList<>(10);
                // Each source is turned into a single whose errors are replaced by a value.
                for (int i = 0; i < 10; i++) {
                    Completable completable5 = completables[i];
                    NoneState noneState = NoneState.INSTANCE;
                    Objects.requireNonNull(completable5);
                    BiPredicate<Object, Object> equalsPredicate = ObjectHelper.a;
                    // On completion the single emits NoneState.INSTANCE, so every source yields
                    // exactly one value when it finishes.
                    CompletableToSingle single = new CompletableToSingle<>(completable5, null, noneState);
                    HashUtils errorMapper = HashUtils.INSTANCE;
                    // An error is turned into a value from HashUtils.INSTANCE instead of failing,
                    // so one source's failure does not end the others.
                    list.add(new SingleOnErrorReturn(single, errorMapper, null));
                }
                Flowable flowable = Flowable.k(list);
                BiPredicate<Object, Object> predicate = ObjectHelper.a;
                // A maximum concurrency of Integer.MAX_VALUE subscribes all ten singles at once
                // instead of one after another.
                FlowableFlatMapPublisher publisher = new FlowableFlatMapPublisher<>(flowable,
                        SingleInternalHelper.a(), false, Integer.MAX_VALUE, Flowable.a);
                // Counts down the remaining sources and stops once all have emitted.
                CountdownCallback countdown = new CountdownCallback(remaining);
                ConsumerAdapter stopCondition = new ConsumerAdapter(countdown, 1);
                // Completes the flowable as soon as the countdown predicate returns true,
                // cancelling whatever is still upstream.
                Flowable flowable1 = new FlowableTakeUntilPredicate<>(publisher, stopCondition);
                ThrowableToCompletable mapper2 = ThrowableToCompletable.INSTANCE;
                // The result is adapted through j with ThrowableToCompletable.
                return flowable1.j(new LambdaMapper(mapper2, 5));
            }
        }
    }
}

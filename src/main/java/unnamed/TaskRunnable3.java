/*
 * Dispatches on kind to one of sixteen unrelated jobs, casting the stored owner and payload to the
 * types that job needs. Kinds 0 to 14 have their own branches, and every other value, negative
 * ones included, falls to the default. Several branches return early when ErrorReporter is
 * disabled for their class and send any Throwable to ErrorReporter.handleThrowable instead of
 * letting it escape. A kind that doesn't match the stored objects throws ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.strictmode.Violation;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.microsoft.clarity.models.AssetType;
import com.microsoft.clarity.models.display.DisplayFrame;
import com.microsoft.clarity.models.display.common.Asset;
import com.microsoft.clarity.models.telemetry.ErrorType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Runs one of several unrelated tasks, selected by kind, on the given owner and payload.
public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskRunnable3(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each case needs the owner and payload types it casts to, so the constructor's kind must
        // agree with the objects passed.
        switch (kind) {
            case 0:
                ((FontLoader.Callback) owner).onTypefaceReady((Typeface) payload);
                break;
            case 1: {
                Violation violation = (Violation) payload;
                StrictModeHandler handler = StrictModeHandler.INSTANCE;
                NullChecks.checkParameter(violation, "$violation");
                // The violation is thrown unconditionally, so this runnable always ends by
                // throwing on whichever thread runs it.
                throw violation;
            }

            case 2: {
                QueryInterceptor interceptor = (QueryInterceptor) owner;
                String query = (String) payload;
                NullChecks.checkParameter(interceptor, "this$0");
                NullChecks.checkParameter(query, "$query");
                // The query goes to the interceptor's callback paired with EventSource.INSTANCE.
                interceptor.queryCallback.onQuery(query, EventSource.INSTANCE);
                break;
            }

            case 3: {
                ForegroundInfoRunnable runnable = (ForegroundInfoRunnable) owner;
                SettableResultFuture future = (SettableResultFuture) payload;
                // If the source future already holds a Cancellation, the target is cancelled with
                // interruption allowed. Otherwise it is tied to the worker's foreground-info
                // future.
                if (!(runnable.future.value instanceof ResultFuture.Cancellation)) {
                    future.setFuture(runnable.worker.getForegroundInfoAsync());
                } else {
                    future.cancel(true);
                }
                break;
            }

            case 4: {
                ArrayList arrayList = (ArrayList) owner;
                ItemList requests = (ItemList) payload;
                NullChecks.checkParameter(arrayList, "$callbacks");
                NullChecks.checkParameter(requests, "$requests");
                // Callbacks get their responses in list order, and only after all of them do the
                // request list's listeners run, each handed the list itself. A null pair.second
                // fails the checkExpression call, so no callback after it in the list runs.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Pair pair = (Pair) it.next();
                    ApiRequest.Callback callback = (ApiRequest.Callback) pair.first;
                    Object response = pair.second;
                    NullChecks.checkExpression(response, "pair.second");
                    callback.onCompleted((ApiResponse) response);
                }
                Iterator it2 = requests.listeners.iterator();
                while (it2.hasNext()) {
                    ((ItemList.Listener) it2.next()).onChanged(requests);
                }
                break;
            }

            case 5: {
                AccessToken accessTokenAppId = (AccessToken) owner;
                AppEvent appEvent = (AppEvent) payload;
                EventQueue queue = EventQueue.INSTANCE;
                // A disabled EventQueue means the event is dropped without being queued.
                if (ErrorReporter.isDisabled(EventQueue.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(accessTokenAppId, "$accessTokenAppId");
                    NullChecks.checkParameter(appEvent, "$appEvent");
                    BannerDataParser bannerDataParser = EventQueue.eventCollection;
                    // Events are added under the collection's lock. An app id with no
                    // SessionEvents entry has its event silently discarded.
                    synchronized (bannerDataParser) {
                        SessionEvents events = bannerDataParser.get(accessTokenAppId);
                        if (events != null) {
                            events.addEvent(appEvent);
                        }
                    }
                    // An immediate flush happens only when the flush behavior isn't EXPLICIT_ONLY
                    // and more than 100 events are held: 101 flushes with EVENT_THRESHOLD, while
                    // 100 does not. The count is read outside the lock.
                    if (EventsLoggerImpl.Companion.getFlushBehavior() != EventsLogger.FlushBehavior.EXPLICIT_ONLY
                            && EventQueue.eventCollection.eventCount() > 100) {
                        FlushTrigger flushTrigger = FlushTrigger.EVENT_THRESHOLD;
                        EventQueue.flush(flushTrigger);
                    } else if (EventQueue.scheduledFlush == null) {
                        EventQueue.scheduledFlush = EventQueue.scheduler.schedule(EventQueue.flushTask, 15, TimeUnit.SECONDS);
                    }
                    return;
                } catch (Throwable th) {
                    ErrorReporter.handleThrowable(th, EventQueue.class);
                    return;
                }
            }

            case 6: {
                AccessToken accessTokenAppId2 = (AccessToken) owner;
                SessionEvents appEvents = (SessionEvents) payload;
                EventQueue queue = EventQueue.INSTANCE;
                if (ErrorReporter.isDisabled(EventQueue.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(accessTokenAppId2, "$accessTokenAppId");
                    NullChecks.checkParameter(appEvents, "$appEvents");
                    EventStore store = EventStore.INSTANCE;
                    // Persists this app id's session events through EventStore. Failures go to
                    // handleThrowable under EventQueue's class.
                    EventStore.persistEvents(accessTokenAppId2, appEvents);
                    return;
                } catch (Throwable th2) {
                    ErrorReporter.handleThrowable(th2, EventQueue.class);
                    return;
                }
            }

            case 7: {
                View view = (View) owner;
                InputViewTracker tracker = (InputViewTracker) payload;
                InputViewTracker.Companion companion = InputViewTracker.Companion;
                if (ErrorReporter.isDisabled(InputViewTracker.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(view, "$view");
                    NullChecks.checkParameter(tracker, "this$0");
                    // Only EditText views are tracked. Any other view is ignored without error.
                    if (view instanceof EditText) {
                        tracker.trackInput(view);
                    }
                } catch (Throwable th3) {
                    ErrorReporter.handleThrowable(th3, InputViewTracker.class);
                }
                break;
            }

            case 8: {
                BillingClientWrapper wrapper = (BillingClientWrapper) owner;
                Runnable queryPurchaseHistoryRunnable = (Runnable) payload;
                BillingClientWrapper.Companion companion = BillingClientWrapper.Companion;
                if (ErrorReporter.isDisabled(BillingClientWrapper.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(wrapper, "this$0");
                    NullChecks.checkParameter(queryPurchaseHistoryRunnable, "$queryPurchaseHistoryRunnable");
                    // Sku details are queried as "inapp" on a new ArrayList built from skuIds, and
                    // the history runnable is handed along for the wrapper to use.
                    wrapper.querySkuDetails("inapp", new ArrayList(wrapper.skuIds), queryPurchaseHistoryRunnable);
                    return;
                } catch (Throwable th4) {
                    ErrorReporter.handleThrowable(th4, BillingClientWrapper.class);
                    return;
                }
            }

            case 9: {
                String queriedEvent = (String) owner;
                String buttonText = (String) payload;
                NullChecks.checkParameter(queriedEvent, "$queriedEvent");
                NullChecks.checkParameter(buttonText, "$buttonText");
                // The event is logged with an empty feature array.
                PredictedEventLogger.INSTANCE.logEvent(queriedEvent, buttonText, new float[0]);
                break;
            }

            case 10:
                // Kinds 10 to 14 pass owner and payload straight to static helpers of the Firebase
                // classes named in each call.
                DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) owner, (TaskCompletionSource) payload);
                break;

            case 11:
                CpuGaugeCollector.a((CpuGaugeCollector) owner, (Timer) payload);
                break;

            case 12:
                MemoryGaugeCollector.b((MemoryGaugeCollector) owner, (Timer) payload);
                break;

            case 13:
                RemoteConfigKt$configUpdates$1$registration$1.a((SnapshotMutableList) owner, (ConfigUpdate) payload);
                break;

            case 14:
                RolloutsStateSubscriptionsHandler.b((RolloutsStateSubscriber) owner, (RolloutsState) payload);
                break;

            default: {
                DisplayFrame frame = (DisplayFrame) owner;
                LiveModeSession session = (LiveModeSession) payload;
                NullChecks.checkParameter(frame, "$frame");
                NullChecks.checkParameter(session, "this$0");
                // Images and typefaces of the frame are joined into one list before filtering.
                List<Asset> list = CollectionUtils.plus(frame.getImages(), frame.getTypefaces());
                try {
                    ArrayList<Asset> filteredList = new ArrayList<>();
                    for (Object obj : list) {
                        String dataHash = ((Asset) obj).getDataHash();
                        // An asset is kept only if its hash is non-null and non-empty and its data
                        // is non-null, so the checkNotNull calls below hold for every kept asset.
                        if (!(dataHash == null || dataHash.length() == 0) && ((Asset) obj).getData() != null) {
                            filteredList.add((Asset) obj);
                        }
                    }
                    ArrayList result = new ArrayList(IterableUtilsKt.countOrDefault(filteredList, 10));
                    for (Asset asset : filteredList) {
                        AssetStore assetStore = session.assetStore;
                        String dataHash2 = asset.getDataHash();
                        NullChecks.checkNotNull(dataHash2);
                        AssetType assetType = asset.getType();
                        AssetData data = asset.getData();
                        NullChecks.checkNotNull(data);
                        // The store decides, per asset type, data and hash, whether each asset
                        // should be captured, and the answers keep the asset order.
                        result.add(Boolean.valueOf(((ClarityFilter) assetStore).shouldCaptureAsset(assetType, data, dataHash2)));
                    }
                    boolean allCaptured = true;
                    Iterator it3 = result.iterator();
                    // The loop ANDs every answer without stopping early. An empty result leaves
                    // allCaptured true, so nothing is logged.
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        boolean captured = ((Boolean) it3.next()).booleanValue();
                        allCaptured = allCaptured && captured;
                    }
                    // For example, answers [true, false] leave allCaptured false and log "[true,
                    // false]". All-true answers log nothing.
                    if (!allCaptured) {
                        ClarityLog.log(result.toString());
                    }
                    return;
                } catch (Exception e2) {
                    // Any exception from filtering or the store is recorded as a
                    // LiveModeUploadAssets error rather than rethrown.
                    session.errorTracker.trackError(e2, ErrorType.LiveModeUploadAssets, null);
                    return;
                }
            }
        }
    }
}

/*
 * Bundles many small callback implementations into one class, choosing behaviour by the integer
 * kind fixed at construction; the CASE_ constants are the prebuilt variants. Each interface method
 * either switches on kind or ignores it, and then delegates to another component, returns its
 * argument transformed, or throws. The largest path, onEnabledChanged, reacts to feature toggles
 * by setting SDK flags, installing a process-wide uncaught exception handler and uploading stored
 * crash reports as one batch of POST requests. Instances hold no state beyond kind; effects go to
 * static fields, the thread default handler and network requests.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiPurposeCallback implements DoubleTransform, FeatureToggles.Callback, SdkSettings.Callback, ResultMapper, EventStore.Function, LibraryVersionComponent.VersionExtractor, SuccessContinuation, Continuation, PayloadTransformer, ListenerRegistration.SuccessListener {
    public static final MultiPurposeCallback CASE_0 = new MultiPurposeCallback(0);
    public static final MultiPurposeCallback CASE_1 = new MultiPurposeCallback(1);
    public static final MultiPurposeCallback CASE_2 = new MultiPurposeCallback(2);
    public static final MultiPurposeCallback CASE_3 = new MultiPurposeCallback(3);
    public static final MultiPurposeCallback CASE_4 = new MultiPurposeCallback(4);
    public static final MultiPurposeCallback CASE_5 = new MultiPurposeCallback(5);
    public static final MultiPurposeCallback CASE_6 = new MultiPurposeCallback(6);
    public static final MultiPurposeCallback CASE_9 = new MultiPurposeCallback(9);
    public static final MultiPurposeCallback CASE_10 = new MultiPurposeCallback(10);
    public static final MultiPurposeCallback CASE_11 = new MultiPurposeCallback(11);
    public static final MultiPurposeCallback CASE_12 = new MultiPurposeCallback(12);
    public static final MultiPurposeCallback CASE_13 = new MultiPurposeCallback(13);
    public static final MultiPurposeCallback CASE_14 = new MultiPurposeCallback(14);
    public static final MultiPurposeCallback CASE_15 = new MultiPurposeCallback(15);
    public static final MultiPurposeCallback CASE_16 = new MultiPurposeCallback(16);
    /**
     * Selects the branch in each switching method; it is not range-checked, so a value that no
     * case matches takes that method's default branch.
     */
    public final int kind;

    public MultiPurposeCallback(int i) {
        this.kind = i;
    }

    /**
     * Kinds 7 and 8 always throw a SynchronizationException with obj as its cause, so obj must be
     * a Throwable there; kind 9 advances a Cursor; every other kind expects a PerfMetric and
     * returns its serialized protobuf bytes.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 8:
                PayloadEncoding encoding2 = EventStore.DEFAULT_ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 9:
                // Yields false once the cursor moves past the last row, so a caller can loop on it
                // until the rows run out.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                PerfMetric it = (PerfMetric) obj;
                return it.toByteArray();
        }
    }

    /**
     * Ignores kind; the argument must be a Context, otherwise the cast throws ClassCastException
     * before the delegate runs.
     */
    @Override
    public String extract(Object obj) {
        Context it = (Context) obj;
        return FirebaseCommonRegistrar.c(it);
    }

    /**
     * Identity for every kind: d comes back unchanged, e.g. 2.5 yields 2.5.
     */
    @Override
    public double transform(double d) {
        DoubleTransforms.Companion companion = DoubleTransforms.Companion;
        return d;
    }

    /**
     * Ignores kind and returns whatever DefaultFirebaseAppCheck.e produces for the completed task.
     */
    @Override
    public Object then(Task task) {
        return DefaultFirebaseAppCheck.e(task);
    }

    /**
     * Takes no action on the registration for any kind.
     */
    @Override
    public void onSuccess(ListenerRegistration registration) {
        int i = BookmarkCache.DEFAULT_SIZE;
    }

    /**
     * Kind 11 expects an AppCheckTokenResponse; kind 14 and every other kind expect a
     * ConfigFetchHandler.FetchResponse, with 14 routed to FirebaseRemoteConfig.c and the rest to
     * FirebaseRemoteConfig.a.
     */
    @Override
    public Task then(Object obj) {
        switch (this.kind) {
            case 11:
                return DebugAppCheckProvider.c((AppCheckTokenResponse) obj);
            case 14:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
            default:
                return FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    /**
     * Failures are swallowed for every kind: nothing is logged or rethrown.
     */
    @Override
    public void onFailure(Exception e) {
    }

    /**
     * Kind 1 sets a settings flag, kind 3 loads restrictive-parameter config, kind 4 copies z into
     * AutoLogState, and any other kind runs crash instrumentation setup, but only when z is true.
     */
    @Override
    public void onEnabledChanged(boolean z) {
        switch (this.kind) {
            case 1:
                SdkSettings settings = SdkSettings.INSTANCE;
                // Only enabling writes the flag; a later false leaves SdkSettings.featureFlag as
                // it was, so once true it stays true through this path.
                if (z) {
                    SdkSettings.featureFlag = true;
                    return;
                }
                return;
            case 3:
                if (z) {
                    RestrictiveParamsManager restrictiveParamsManager = RestrictiveParamsManager.INSTANCE;
                    // Skipped while ErrorReporter flags the class as crashing; any Throwable from
                    // loading goes to ErrorReporter instead of reaching the toggle caller.
                    if (!ErrorReporter.isCrashing(RestrictiveParamsManager.class)) {
                        try {
                            // Set before loadConfig runs, so initialized stays true even when
                            // loading throws.
                            RestrictiveParamsManager.initialized = true;
                            restrictiveParamsManager.loadConfig();
                            return;
                        } catch (Throwable th) {
                            ErrorReporter.handleThrowable(th, RestrictiveParamsManager.class);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                AppEventsHelper eventsHelper = AppEventsHelper.INSTANCE;
                // Both branches write z into AutoLogState.enabled behind the same crash guard,
                // e.g. z false switches the state off.
                if (z) {
                    AutoLogState logState = AutoLogState.INSTANCE;
                    if (ErrorReporter.isCrashing(AutoLogState.class)) {
                        return;
                    }
                    try {
                        AutoLogState.enabled.set(true);
                        return;
                    } catch (Throwable th2) {
                        ErrorReporter.handleThrowable(th2, AutoLogState.class);
                        return;
                    }
                }
                AutoLogState logState2 = AutoLogState.INSTANCE;
                if (ErrorReporter.isCrashing(AutoLogState.class)) {
                    return;
                }
                try {
                    AutoLogState.enabled.set(false);
                    return;
                } catch (Throwable th3) {
                    ErrorReporter.handleThrowable(th3, AutoLogState.class);
                    return;
                }
            default:
                // Disabling does nothing here; a handler or flag set by an earlier enable is not
                // undone.
                if (z) {
                    CrashHandler.Companion companion = CrashHandler.Companion;
                    // The crash handler is installed only once
                    synchronized (companion) {
                        SdkSettings settings2 = SdkSettings.INSTANCE;
                        // Pending reports are flushed inside the lock, before the handler is
                        // checked or installed.
                        if (SdkSettings.isLoggingEnabled()) {
                            companion.flushReports();
                        }
                        if (CrashHandler.instance != null) {
                            CrashHandler.Companion companion2 = CrashHandler.Companion;
                            String tag = CrashHandler.TAG;
                        } else {
                            // The current default handler is read before replacement and passed
                            // into the new CrashHandler.
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashHandler handler = new CrashHandler(defaultUncaughtExceptionHandler, null);
                            CrashHandler.instance = handler;
                            Thread.setDefaultUncaughtExceptionHandler(handler);
                        }
                    }
                    FeatureToggles toggles = FeatureToggles.INSTANCE;
                    if (FeatureToggles.isEnabled(FeatureToggles.Feature.CrashShield)) {
                        ShieldState.enabled = true;
                        // Upload needs logging enabled and no SDK restriction; ShieldState is
                        // enabled either way.
                        if (SdkSettings.isLoggingEnabled() && !SdkUtils.isRestricted()) {
                            File reportDir = InstrumentFiles.getReportDirectory();
                            // File.listFiles returns null when the path is not a readable
                            // directory, so a missing directory and a null listing both become an
                            // empty array.
                            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(ReportFileFilter.INSTANCE);
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList<ApiRequest> arrayList = new ArrayList<>();
                            for (File file : listFiles) {
                                CrashReport report = CrashReport.Companion.load(file);
                                // Reports that fail validation are skipped and never sent.
                                if (report.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        // A JSONException drops only this report; the loop carries
                                        // on with the next file.
                                        jSONObject.put("crash_shield", report.toString());
                                        ApiRequest.Companion requestFactory = ApiRequest.Companion;
                                        SdkSettings settings3 = SdkSettings.INSTANCE;
                                        // Builds the request path from the app id, e.g. app id 123
                                        // gives 123/instruments.
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{SdkSettings.getAppId()}, 1));
                                        // Each request gets its own ReportUploadCallback bound to
                                        // the report it carries.
                                        arrayList.add(requestFactory.newPostRequest(null, format, jSONObject, new ReportUploadCallback(report, 0)));
                                    } catch (JSONException unused) {
                                    }
                                }
                            }
                            // All valid reports go out in one asynchronous batch, and no request
                            // is made when none were collected.
                            if (!arrayList.isEmpty()) {
                                ApiRequest.Companion.executeBatchAsync(new ItemList(arrayList));
                            }
                        }
                        ErrorReporter errorReporter = ErrorReporter.INSTANCE;
                        // Reached only when CrashShield is enabled, after any uploads have been
                        // queued.
                        ErrorReporter.enabled = true;
                    }
                    FeatureToggles toggles2 = FeatureToggles.INSTANCE;
                    FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck);
                    return;
                }
                return;
        }
    }
}

/*
 * Packs many small callbacks into one class. The int kind chosen at construction picks the branch
 * in apply and onToggleChanged; onFailure, transform, extract and both then methods ignore it.
 * apply converts its argument by kind: it maps a list of work info rows, reads a count or a
 * nullable long from a cursor's first column, loads transport contexts from a database, or by
 * default passes a Crashlytics report to the report sender. onToggleChanged acts only when the
 * toggle turns on. Depending on kind, it then enables crash, error and ANR features, turns on
 * instrumentation or deprecated-event filtering, or starts ANR reporting. Shared static instances
 * cover kinds 0 to 15.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MultiTypeCallback implements DoubleTransform, Mapper, ToggleNotifier.Listener, FeatureGate.Callback, EventStore.Converter, LibraryVersionComponent.VersionExtractor, 
        Continuation, Transformer, SuccessContinuation, BottomNavigationView.a_2, ListenerRegistration.FailureListener
{
	/**
	 * Cases not listed fall to each switch's default. For example, kind 0 sends a Crashlytics
	 * report in apply and starts ANR handling in onToggleChanged, and kind 1 hits the row mapping
	 * in apply but the default branch of onToggleChanged.
	 */
	public final int kind;

    public MultiTypeCallback(int kind)
    {
        this.kind = kind;
    }

    /**
     * One shared instance per kind. Each kind selects a branch in both switches, so an instance
     * behaves differently depending on which interface method is called.
     */
    public static final MultiTypeCallback CLOSE_ON_ERROR = new MultiTypeCallback(0);
    public static final MultiTypeCallback ACTIVATE_TRACKING = new MultiTypeCallback(1);
    public static final MultiTypeCallback PARSE_REPORTS = new MultiTypeCallback(2);
    public static final MultiTypeCallback ENABLE_CRASH_REPORTS = new MultiTypeCallback(3);
    public static final MultiTypeCallback START_SESSION_TIMER = new MultiTypeCallback(4);
    public static final MultiTypeCallback ENABLE_SAMPLING = new MultiTypeCallback(5);
    public static final MultiTypeCallback ENABLE_ANR_REPORTS = new MultiTypeCallback(6);
    public static final MultiTypeCallback READ_COUNT_OR_ZERO = new MultiTypeCallback(7);
    public static final MultiTypeCallback LOAD_TRANSPORT_CONTEXTS = new MultiTypeCallback(8);
    public static final MultiTypeCallback READ_LONG_OR_NULL = new MultiTypeCallback(9);
    public static final MultiTypeCallback SRGB_TO_LINEAR = new MultiTypeCallback(10);
    public static final MultiTypeCallback LIBRARY_VERSION_EXTRACTOR = new MultiTypeCallback(11);
    public static final MultiTypeCallback CONFIG_ACTIVATION = new MultiTypeCallback(12);
    public static final MultiTypeCallback APP_CHECK_CONTINUATION = new MultiTypeCallback(13);
    public static final MultiTypeCallback REPORT_TRANSFORM = new MultiTypeCallback(14);
    public static final MultiTypeCallback NAVIGATION_RESELECT = new MultiTypeCallback(15);

    /**
     * Ignores kind and the throwable: any failure unregisters the transaction. A null transaction
     * fails the parameter check before unregister runs.
     */
    @Override
    public void onFailure(final ListenerRegistration transaction, final Throwable th) {
        // read only to make sure the class is initialized
        final int classInit = BookmarkCache.CLASS_INIT;
        NullChecks.checkParameter(transaction, "transaction");
        transaction.unregister();
    }
    
    /**
     * The argument is cast without checks, so passing the wrong type for a kind throws
     * ClassCastException.
     */
    @Override
    public Object apply(final Object o) {
    	switch (this.kind) {
	        default:
	            final CrashlyticsReport crashlyticsReport = (CrashlyticsReport)o;
	            return DataTransportCrashlyticsReportSender.a(crashlyticsReport);
	        case 1:
	            final List<WorkRecord.InfoRow> list = (List<WorkRecord.InfoRow>)o;
	            final Mapper<List<WorkRecord.InfoRow>, List<WorkInfoEntry>> convert = WorkRecord.INFO_MAPPER;
	            ArrayList list2;
	            // A null list maps to null. Otherwise each row is converted in order into a new
	            // list presized from countOrDefault(list, 10).
	            if (list == null) {
	                list2 = null;
	            }
	            else {
	                list2 = new ArrayList(IterableUtilsKt.countOrDefault(list, 10));
	                final Iterator<WorkRecord.InfoRow> iterator = list.iterator();
	                while (iterator.hasNext()) {
	                    list2.add(iterator.next().toWorkInfo());
	                }
	            }
	            return list2;
	        case 9:
	            final Cursor cursor = (Cursor)o;
	            final EventEncoding encoding = EventStore.DEFAULT_ENCODING;
	            // Reads only the first row: its first column as a Long, or null when the cursor is
	            // empty.
	            if (cursor.moveToNext()) {
	                return cursor.getLong(0);
	            }
	            return null;
	        case 8:
	            final SQLiteDatabase db = (SQLiteDatabase)o;
	            final EventEncoding dbEncoding = EventStore.DEFAULT_ENCODING;
	            // The join keeps only contexts referenced by at least one event, and DISTINCT
	            // returns each of them once. Rows are read by TRANSPORT_CONTEXT_READER.
	            return (List)EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorCallback.TRANSPORT_CONTEXT_READER);
	        case 7:
	            final Cursor cursor2 = (Cursor)o;
	            final EventEncoding countEncoding = EventStore.DEFAULT_ENCODING;
	            // Same first-row read as kind 9, but an empty cursor gives 0L instead of null.
	            if (cursor2.moveToNext()) {
	                return cursor2.getLong(0);
	            }
	            return 0L;
	    }
    }
    
    /**
     * Every branch acts only when b is true; false changes nothing.
     */
    @Override
    public void onToggleChanged(final boolean b) {
        switch (this.kind) {
            default:
                if (b) {
                    final AnrReportUploader uploader = AnrReportUploader.INSTANCE;
                    final Class<AnrReportUploader> clazz = AnrReportUploader.class;
                    // Locking the class object serializes concurrent toggles. The getAndSet on
                    // sending then lets only the first call send reports and start the detector,
                    // and nothing here resets the flag.
                    synchronized (clazz) {
                        if (!ErrorReporter.isDisabled(clazz)) {
                            try {
                                if (!AnrReportUploader.sending.getAndSet(true)) {
                                    final SdkConfig config = SdkConfig.INSTANCE;
                                    if (SdkConfig.isLoggingEnabled()) {
                                        // Reports are sent only when logging is enabled, but the
                                        // detector below is scheduled either way.
                                        AnrReportUploader.sendAnrReports();
                                    }
                                    final AnrDetector detector = AnrDetector.instance;
                                    if (!ErrorReporter.isDisabled(AnrDetector.class)) {
                                        try {
                                            // Runs the report task at once and then every 500 ms.
                                            // A scheduling failure is reported under AnrDetector
                                            // and does not reach the outer catch.
                                            AnrDetector.scheduler.scheduleAtFixedRate(AnrDetector.reportTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        }
                                        catch (final Throwable t) {
                                            ErrorReporter.handle(t, AnrDetector.class);
                                        }
                                    }
                                }
                            }
                            catch (final Throwable t) {
                                // Failures in the upload block are reported under
                                // AnrReportUploader, not propagated.
                                ErrorReporter.handle(t, clazz);
                            }
                        }
                    }
                }
                break;
            case 5:
                if (b) {
                    final DeprecatedEventFilter filter = DeprecatedEventFilter.INSTANCE;
                    if (!ErrorReporter.isDisabled(DeprecatedEventFilter.class)) {
                        try {
                            // The flag is set before loading, so it stays true even if
                            // loadDeprecatedEvents throws.
                            DeprecatedEventFilter.enabled = true;
                            filter.loadDeprecatedEvents();
                        }
                        catch (final Throwable t) {
                            ErrorReporter.handle(t, DeprecatedEventFilter.class);
                        }
                    }
                    break;
                }
                break;
            case 4:
                final SdkConfig config4 = SdkConfig.INSTANCE;
                if (b) {
                    SdkConfig.instrumentEnabled = true;
                    break;
                }
                break;
            case 3:
                final SdkConfig config3 = SdkConfig.INSTANCE;
                // All three features are enabled only when logging is on. ENABLE_ANR_REPORTS, kind
                // 6, is passed as the ANR feature's callback.
                if (b && SdkConfig.isLoggingEnabled()) {
                    final FeatureGate gate = FeatureGate.INSTANCE;
                    FeatureGate.enable(FeatureGate.Feature.CrashReport, MultiPurposeCallback.CRASH_REPORT_CALLBACK);
                    FeatureGate.enable(FeatureGate.Feature.ErrorReport, ReportCallback.ERROR_REPORTS);
                    FeatureGate.enable(FeatureGate.Feature.AnrReport, ENABLE_ANR_REPORTS);
                    break;
                }
                break;
        }
    }
    
    /**
     * The constants are the standard sRGB values 1/1.055, 0.055/1.055, 1/12.92, the 0.04045
     * threshold and gamma 2.4. With that curve, 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214, and
     * -0.5 gives about -0.214.
     */
    @Override
    public double transform(final double n) {
        final ColorSpaceRegistry registry = ColorSpaceRegistry.INSTANCE;
        // sRGB to linear transfer curve, mirrored for negative input
        return Math.copySign(ColorSpaceOps.parametricCurve((n < 0.0) ? (-n) : n, 0.9478672985781991, 0.05213270142180095, 0.07739938080495357, 0.04045, 2.4), n);
    }
    
    /**
     * Ignores kind; casts the argument to Context and returns the string FirebaseCommonRegistrar.a
     * derives from it.
     */
    @Override
    public String extract(final Object o) {
        return FirebaseCommonRegistrar.a((Context)o);
    }
    
    /**
     * Ignores kind; casts the value to ConfigContainer and returns the remote config task built
     * from it.
     */
    @Override
    public Task then(final Object o) {
        return FirebaseRemoteConfig.e((ConfigContainer)o);
    }
    
    /**
     * Ignores kind; hands the finished task to DefaultFirebaseAppCheck.c and returns its result.
     */
    @Override
    public Object then(final Task task) {
        return DefaultFirebaseAppCheck.c(task);
    }
}

/*
 * Single callback object that can stand in for several interfaces. Each method casts receiver to
 * the type it needs, and kind picks the branch in f and then. The other methods ignore kind. Those
 * cover curve math, wiring a search view to an Rx emitter, saving bookmark entries and clearing
 * log metrics in SQLite.
 */
package unnamed;

import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.ColorSpace;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MultiCallback implements yh6.a_2, dm6.b, hr0, gp2.c, zc4.b, Continuation, ObservableOnSubscribe, n02 {

    /**
     * Only f and then read this; an unexpected value falls into their default branch.
     */
    public final int kind;

    /**
     * Its type must match the method and kind being used, or the cast there throws
     * ClassCastException.
     */
    public final Object receiver;

    public MultiCallback(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public double f(double d) {
        switch (this.kind) {
            case 2:
                ColorSpace it = (ColorSpace) this.receiver;
                u72.g(it, "$this_composeColorSpace");
                // Kind 2 applies the Rgb color space's EOTF to d, so the receiver must be a
                // ColorSpace.Rgb.
                return ((ColorSpace.Rgb) it).getEotf().applyAsDouble(d);
            case 3:
                v84 curve = (v84) this.receiver;
                u72.g(curve, "this$0");
                // Kind 3 first maps d through curve.a_10 and then passes that value to ul4.u with
                // a_8 and b.
                return ul4.u(curve.a_10.f(d), curve.a_8, curve.b);
            default:
                tk5 curveParams = (tk5) this.receiver;
                u72.g(curveParams, "$function");
                // Any kind other than 2 or 3 evaluates d50.k with d and the five tk5 parameters.
                return d50.k(d, curveParams.b, curveParams.c, curveParams.d, curveParams.e, curveParams.a);
        }
    }

    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        TradingPostBrandListFragment tradingPostBrandListFragment = (TradingPostBrandListFragment) this.receiver;
        int defaultIndex = TradingPostBrandListFragment.DEFAULT_INDEX;

        u72.g(tradingPostBrandListFragment, "this$0");
        TradingPostBinding binding = tradingPostBrandListFragment.binding;
        if (binding != null) {
            // The listener receives the fragment and the emitter, so the emitter is linked to the
            // search view's query changes.
            binding.searchView.setOnQueryTextListener(new SearchQueryListener(tradingPostBrandListFragment, observableEmitter));
        } else {
            u72.p("binding");
            // If u72.p returns, throw null raises a NullPointerException, so a null binding never
            // gets past this point.
            throw null;
        }
    }

    @Override
    public void b(zi0 database) {
        List<BookmarkEntry> list = (List<BookmarkEntry>) receiver;
        int initMarker = BookmarkCache.INIT_MARKER;
        u72.g(list, "$bookmarkEntries");
        en0 select = new en0();
        ym1<BookmarkEntry> from = new ym1<>(select, BookmarkEntry.class);
        qc4[] operators = new qc4[0];
        uz5<BookmarkEntry> where = new uz5<>(from, operators);
        // A cursor that comes back is closed at once; only a null result leads to the ra3 call.
        CursorWrapper cursor = where.d(database);
        if (cursor != null) {
            cursor.close();
        } else {
            ra3.c().a(BookmarkEntry.class, from.a());
        }

        // Entries are saved one by one in list order against the same database, and an empty list
        // saves nothing.
        Iterator<BookmarkEntry> it = list.iterator();
        while (it.hasNext()) {
            it.next().save(database);
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        wz0 logEventDroppedEncoder = zc4.a;
        zc4 metrics = (zc4) this.receiver;
        Objects.requireNonNull(metrics);
        // The dropped-event rows are deleted before the upload time is stamped; each statement
        // runs at once.
        SQLiteStatement clearedDroppedEventsByReason = db.compileStatement("DELETE FROM log_event_dropped");
        clearedDroppedEventsByReason.execute();
        // The value of metrics.a_6.a() is joined into the SQL text; apply then returns null.
        SQLiteStatement record = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metrics.a_6.a());
        record.execute();
        return null;
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 7:
                // Kind 7 goes to the session coordinator, kind 8 to Utils with a completion
                // source, and any other kind to remote config.
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.receiver, task);
            case 8:
                return Utils.b((TaskCompletionSource) this.receiver, task);
            default:
                return FirebaseRemoteConfig.i((FirebaseRemoteConfig) this.receiver, task);
        }
    }
}

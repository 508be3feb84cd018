/*
 * One callback object that stands in for many listener and function interfaces: it keeps one
 * target object and an int type, and each interface method casts the target to the class it
 * expects. The methods c, execute, g and then also switch on type to choose among targets, while
 * the other methods ignore type. A caller must pair the target with the interface it is used
 * through, because a wrong target makes the cast throw ClassCastException. Neither field changes
 * after construction.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils;

import io.reactivex.functions.BiConsumer;

public final class DispatchingCallback2
        implements SearchView.l,
        OTVendorUtils.ItemListener,
        DoubleTransform,
        ContentCommitListener,
        SyncGuard.Section,
        SuccessContinuation,
        AnalyticsEventLogger,
        Transformer,
        SwipeRefreshLayout.h,
        BiConsumer
{
    /**
     * Read only by the methods that switch; any value outside their cases lands in their default
     * branch.
     */
    public final int type;
    public final Object target;

    public DispatchingCallback2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Turns committed keyboard content into a ClipData payload and hands it to ViewCompat.l on the
     * target view, returning true only when that call returns null. On API 25 and above, when the
     * lowest bit of n is set, the info is prepared first and attached to the extras; if that
     * preparation throws, the method returns false without building anything.
     */
    public boolean receiveContent(InputContentInfoCompat inputContentInfo, int n, Bundle bundle) {
        View view = (View)target;
        int n2 = Build.VERSION.SDK_INT;
        boolean bl = false;
        if (n2 >= 25 && (n & 1) != 0) {
            try {
                inputContentInfo.a.e();
            }
            catch (Exception exception) {
                return bl;
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo)inputContentInfo.a.b();
            // The caller's bundle is copied rather than changed, and a missing bundle is replaced
            // by a new one, before the framework InputContentInfo is stored under the androidx
            // extra key.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        }
        ClipData clipData = new ClipData(inputContentInfo.a.d(), new ClipData.Item(inputContentInfo.a.c()));
        // API 31 and above use the API 31 builder and older versions the legacy one; both get the
        // same clip and the same second argument 2.
        ClipContent.BuilderCompat clipDataBuilderCompat = n2 >= 31 ? new ClipContent.BuilderApi31(clipData, 2) : new ClipContent.BuilderLegacy(clipData, 2);
        clipDataBuilderCompat.setLinkUri(inputContentInfo.a.a());
        clipDataBuilderCompat.setExtras(bundle);
        if (ViewCompat.l(view, clipDataBuilderCompat.build()) == null) {
            bl = true;
        }
        return bl;
    }

    /**
     * Adapts a two-argument function to RxJava's BiConsumer by passing both values straight to its
     * invoke method.
     */
    @Override
    public void accept(Object object, Object object2) {
        Function2 function2 = (Function2)target;
        Intrinsics.g(function2, "$tmp0");
        function2.invoke(object, object2);
    }

    /**
     * Refresh handler for list screens: types 14, 15 and 16 each reset a specific fragment, and
     * any other type resets a PagedListFragment. Every branch resets state and then starts a new
     * load.
     */
    @Override
    public void c() {
        switch (this.type) {
            case 14: {
                DropsFragment dropsFragment = (DropsFragment)target;
                String string2 = DropsFragment.TAG;
                Intrinsics.g(dropsFragment, "this$0");
                dropsFragment.resetFilters();
                dropsFragment.resetPagination();
                dropsFragment.loadDrops();
                DropsBinding dropsBinding = dropsFragment.binding;
                // Each binding read that finds null ends in Intrinsics.p and throw null, so this
                // branch never returns normally without a binding.
                if (dropsBinding != null) {
                    ((RecyclerView)dropsBinding.listLayout.recyclerView).setAdapter(null);
                    dropsBinding = dropsFragment.binding;
                    if (dropsBinding != null) {
                        ((RecyclerView)dropsBinding.listLayout.recyclerView).P();
                        return;
                    }
                    Intrinsics.p("binding");
                    throw null;
                }
                Intrinsics.p("binding");
                throw null;
            }
            case 15: {
                TradingPostProductsFragment tradingPostProductsFragment = (TradingPostProductsFragment)target;
                int n = TradingPostProductsFragment.STABLE;
                Intrinsics.g(tradingPostProductsFragment, "this$0");
                TradingPostBinding2 itemNotAvailableBinding2 = tradingPostProductsFragment.binding;
                if (itemNotAvailableBinding2 == null) {
                    Intrinsics.p("binding");
                    throw null;
                }
                itemNotAvailableBinding2.loadingView.setVisibility(0);
                TradingPostProductsViewModel viewModel = tradingPostProductsFragment.getViewModel();
                viewModel.reset();
                tradingPostProductsFragment.showLoadingState();
                itemNotAvailableBinding2 = tradingPostProductsFragment.binding;
                if (itemNotAvailableBinding2 != null) {
                    RecyclerView.e e = ((RecyclerView)itemNotAvailableBinding2.listLayout.recyclerView).getAdapter();
                    if (e != null) {
                        e.a.b();
                    }
                    // The reload keeps the current mode: search mode repeats searchProducts, and
                    // otherwise loadProducts runs.
                    if (viewModel.searchMode) {
                        viewModel.searchProducts("");
                        return;
                    }
                    viewModel.loadProducts("");
                    return;
                }
                Intrinsics.p("binding");
                throw null;
            }
            case 16: {
                SearchListFragment searchListFragment = (SearchListFragment)target;
                int n = SearchListFragment.STABLE;
                Intrinsics.g(searchListFragment, "this$0");
                // Pagination is reset before load, and the adapter's items are cleared only after
                // load has started.
                searchListFragment.getViewModel().pagination.reset();
                searchListFragment.getViewModel().load();
                searchListFragment.getAdapter().clearItems();
                return;
            }
            default: {
                PagedListFragment pagedListFragment = (PagedListFragment)target;
                int n = PagedListFragment.STABLE;
                Intrinsics.g(pagedListFragment, "this$0");
                // The pagination object is reset in place: not loading, not on the last page, and
                // the page back to 0.
                PaginationState paginationState = pagedListFragment.getViewModel().pagination;
                paginationState.loading = false;
                paginationState.lastPage = false;
                paginationState.page = 0;
                // Both the fragment's items and the view model's loaded items are cleared, so
                // neither list keeps entries from before the refresh.
                pagedListFragment.items.clear();
                pagedListFragment.getViewModel().pagination.loadedItems.clear();
                pagedListFragment.getViewModel().selection.m(null);
                pagedListFragment.getViewModel().load();
                ListingAdapter listingAdapter = pagedListFragment.adapter;
                // The adapter may be null here, and in that case clearing is skipped.
                if (listingAdapter != null) {
                    listingAdapter.clearItems();
                }
                return;
            }
        }
    }

    /**
     * Type 6 falls out of its empty case and returns the result of LocalEventStore.cleanUp. Every
     * other type schedules each active context from the event store with a second argument of 1
     * and returns null.
     */
    @Override
    public Object execute() {
        switch (this.type) {
            default: {
                ContextInitializer contextInitializer = (ContextInitializer)this.target;
                for (TransportTarget transportTarget : contextInitializer.eventStore.loadActiveContexts()) {
                    contextInitializer.scheduler.schedule(transportTarget, 1);
                }
                return null;
            }
            case 6: 
        }
        return ((LocalEventStore)this.target).cleanUp();
    }

    /**
     * Piecewise curve: for inputs at or above e it returns (b·x + c) raised to the power a, and
     * below e it returns d·x. Example with a = 2, b = 1, c = 0, d = 0.5, e = 1: x = 3 gives (1·3 +
     * 0)² = 9, and x = 0.5 gives 0.25.
     */
    @Override
    public double transform(double d) {
        CurveParams curveParams = (CurveParams)target;
        CurveWrapper.Companion companion = CurveWrapper.Companion;
        Intrinsics.g(curveParams, "$function");
        double d4 = curveParams.b;
        double d5 = curveParams.c;
        double d6 = curveParams.d;
        double d2 = curveParams.e;
        double d3 = curveParams.a;
        if (d >= d2) {
            return Math.pow(d4 * d + d5, d3);
        }
        return d * d6;
    }

    /**
     * Query-close handler that returns false in both branches. Type 0 clears the query on a
     * ConsentViewModel's state, and any other type clears it on a VendorListFragment's consent
     * manager; the search is then applied again.
     */
    @Override
    public boolean g() {
        switch (this.type) {
            default: {
                VendorListFragment vendorListFragment = (VendorListFragment)target;
                VendorListFragment.VendorListCompanion vendorListCompanion = VendorListFragment.Companion;
                Intrinsics.g(vendorListFragment, "this$0");
                ConsentManager consentManager = vendorListFragment.getConsentManager();
                consentManager.query = "";
                consentManager.applySearch();
                return false;
            }
            case 0: 
        }
        ConsentViewModel consentViewModel = (ConsentViewModel)target;
        int n = ConsentViewModel.STABLE;
        Intrinsics.g(consentViewModel, "this$0");
        ConsentState consentState = consentViewModel.getState();
        consentState.query = "";
        consentState.applySearch();
        return false;
    }

    /**
     * Acts only when the vendor mode derived from consentManager.vendorType matches str under
     * Intrinsics.b, and then passes bl to allSelected.m. Any other mode leaves the state
     * unchanged.
     */
    @Override
    public void onItemClick(String str, boolean bl) {
        ConsentManager consentManager = (ConsentManager)target;
        Intrinsics.g(consentManager, "this$0");
        Intrinsics.g(str, "vendorMode");
        if (Intrinsics.b(BannerUtils.vendorModeOf(consentManager.vendorType), str)) {
            consentManager.allSelected.m(bl);
        }
    }

    /**
     * Type 10 takes a String and continues through DebugAppCheckProvider.a; any other type takes a
     * Void and continues through FirebaseRemoteConfig.f.
     */
    @Override
    public Task then(Object object) {
        switch (this.type) {
            default: {
                return FirebaseRemoteConfig.f((FirebaseRemoteConfig)target, (Void)object);
            }
            case 10: 
        }
        return DebugAppCheckProvider.a((DebugAppCheckProvider)target, (String)object);
    }

    /**
     * Forwards to a static helper with the target as first argument, so the target must be an
     * EventGDTLogger.
     */
    @Override
    public Object apply(Object object) {
        return EventGDTLogger.a((EventGDTLogger)target, (SessionEvent)object);
    }

    /**
     * Forwards to a static helper with the target as first argument, so the target must be an
     * AnalyticsDeferredProxy.
     */
    @Override
    public void logEvent(String string2, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy)target, string2, bundle);
    }
}

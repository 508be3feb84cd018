/*
 * Adapts one object to many callback interfaces from AndroidX, Firebase, RxJava and the app's own
 * listener types, so a single class can be handed to each of those APIs. Each instance holds an
 * immutable pair: a target object and a kind number. Each interface method casts the target to the
 * type that its branch expects and forwards the call, so the kind and target given to the
 * constructor must match the interface the instance is registered with. Methods without a switch
 * ignore kind. A mismatched pair fails only at the cast, when the callback fires.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.tallatia.editorial.MainHome;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.tallatia.editorial.search.DropSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.operators.flowable.FlowableRetryWhen;
import io.reactivex.internal.operators.flowable.FlowableSingleSingle;
import io.reactivex.internal.operators.single.SingleToFlowable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback that dispatches on {@code kind} to the behaviour bound to {@code target}.
 */
public final class MultiCallback2 implements OnFailureListener,
        SingleTransformer,
        Consumer,
        EventHub.Listener,
        DatabaseTask,
        ResultSource.Listener,
        SuccessContinuation,
        BreadcrumbSource,
        Deferred.DeferredHandler,
        Continuation,
        SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnCloseListener,
        DoubleTransform,
        BiConsumer,
        SyncGuard.GuardedWork {


    /**
     * Chooses the branch inside each switching method. Any value a switch does not list falls into
     * its default branch, so in accept(Object) every kind other than 0 to 17, negatives included,
     * takes the error-routing path.
     */
    public final int kind;
    /**
     * Cast afresh in every method. Its runtime type must be the one the chosen branch expects, or
     * the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Does no validation, so a wrong target or kind is found only when a callback runs.
     */
    public MultiCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Exception exception) {
        switch (kind){
            case 0:{

                DefaultTokenRefresher.b((DefaultTokenRefresher) target, exception);
            }break;
            default:{
                SplashScreen splashScreen = (SplashScreen) target;
                int i = SplashScreen.defaultValue;
                Intrinsics.checkNotNullParameter(splashScreen, "this$0");
                Intrinsics.checkNotNullParameter(exception, "ex");
                splashScreen.loadSponsorLogo();

            }
        }

    }

    /**
     * Ignores kind and forwards the target and provider to the proxy's static helper.
     */
    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) target,provider);

    }

    /**
     * Ignores kind and forwards the target and handler to the proxy's static helper.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) target,handler);
    }

    @Override
    public void accept(Object object) {

        switch (kind){
            case 0:{
                final Function1 callback = (Function1) target;
                int i = MainHome.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 1:{
                final Function1 callback = (Function1) target;
                int i = ArticleActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 2:{
                final Function1 callback = (Function1) target;
                int i = SingleArticleFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 3:{
                final Function1 callback = (Function1) target;
                int i = TradingPostSearchScreen.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 4:{
                final Function1 callback = (Function1) target;
                int i =DropSearchScreen.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 5:{
                final Function1 callback = (Function1) target;
                int i = SearchScreen.defaultValue;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 6:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 7:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 8:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 9:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 10:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 11:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 12:{
                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 13:{

                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 14:{

                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 15:{

                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 16:{

                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            case 17:{

                final Function1 callback = (Function1) target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
            }break;
            default:{

                // Here the received object must be a Throwable and the target the SDK instance.
                Sdk sdk = (Sdk) target;
                final Throwable e = (Throwable) object;
                Intrinsics.checkNotNullParameter(sdk, "this$0");
                // The checks run in order, so an UndeliverableException is reported with its own
                // message even when its cause is a network error.
                if (e instanceof UndeliverableException) {
                    sdk.getErrorReporter().report("UndeliverableException. Ignoring: " + e.getMessage(), e);
                } else if ((e instanceof IOException) || (e instanceof SocketException)) {
                    sdk.getErrorReporter().report("Network exception. Ignoring: " + e.getMessage(), e);
                } else if (e instanceof InterruptedException) {
                    sdk.getErrorReporter().report("InterruptedException. Ignoring: " + e.getMessage(), e);
                } else {
                    // Any other error is passed to the current thread's uncaught-exception
                    // handler. If the thread has no handler, the error is dropped without a
                    // report.
                    Thread currentThread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(currentThread, e);
                    }
                }

            }
        }
    }

    @Override
    public Object fetch() {

        switch (kind){
            case 4:{
                ((ViewHolderOwner) target).delegate.clear();
                return null;
            }
            default:{
                return ((DataSupplier) target).supply();
            }
        }
    }

    @Override
    public double transform(double v) {
        switch (kind){
            case 1:{

                CurveWrapper curveWrapper = (CurveWrapper) target;
                Intrinsics.checkNotNullParameter(curveWrapper, "this$0");
                return curveWrapper.innerFunction.transform(ClampUtils.clamp(v, curveWrapper.min, curveWrapper.max));
            }
            default:{

                PowerCurve powerCurve = (PowerCurve) target;
                Intrinsics.checkNotNullParameter(powerCurve, "$function");
                // The local names are shifted against the fields: local a is field b, b is c, c is
                // d, d is e, e is f, f is g and g is a.
                double a = powerCurve.b;
                double b = powerCurve.c;
                double c = powerCurve.d;
                double d = powerCurve.e;
                double e = powerCurve.f;
                double f = powerCurve.g;
                double g = powerCurve.a;
                // The threshold is the product of fields e and d. Above it the power piece
                // applies. For example, with a=1, b=0, e=0 and g=2, v=4 gives sqrt(4)=2. Below it,
                // with c=1 and f=0, v=0.2 gives 0.2. If v - e is negative and 1/g is not a whole
                // number, Math.pow returns NaN.
                if (v >= d * c) {
                    return (Math.pow(v - e, 1 / g) - b) / a;
                }
                return (v - f) / c;
            }
        }
    }

    @Override
    public void onRefresh() {

        switch (kind){
            case 11:{

                FeedPresenter presenter = (FeedPresenter) target;
                int i2 =  FeedPresenter.defaultValue;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                HypenetSlideCache hypenetSlideCache = HypenetSlideCache.INSTANCE;
                // The shared static slide cache is reset before resetList and loadFeed, so the
                // reload starts from index 1 with an empty query and no old slides. savedSlideIndexes
                // may be null and is cleared only when present.
                HypenetSlideCache.selectedIndex = 1;
                HypenetSlideCache.currentQuery = "";
                HypenetSlideCache.slides.clear();
                HypenetSlideCache.slideCache = null;
                Map<Integer, Integer> map = HypenetSlideCache.savedSlideIndexes;
                if (map != null) {
                    ((LinkedHashMap) map).clear();
                }
                // The list is reset first, then the reload block is launched on a scope built from
                // the scheduler, and loadFeed is called after launch returns.
                presenter.resetList();
                CoroutineBuilders.launch(CoroutineScopeKt.createScope(DefaultScheduler.easeIn), null, 0, new FeedReloadBlock(presenter, null), 3, null);
                presenter.loadFeed();


            }break;
            default:{
                // The target must be the drops fragment. Its binding must already be set, or the
                // refresh fails immediately.
                TradingPostDropsFragment fragment = (TradingPostDropsFragment) target;
                int i = TradingPostDropsFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ScreenBinding screenBinding = fragment.binding;
                if (screenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // Reached only if the helper returns. It ends the path so the null binding is
                    // never dereferenced.
                    throw null;
                }
                // 0 is View.VISIBLE, so the progress indicator shows before any loading starts.
                screenBinding.progressView.setVisibility(0);
                TradingPostDropsViewModel dropsViewModel = fragment.getDropsViewModel();
                // With no refresh pending, cached drops are cleared, the adapter is told to redraw
                // the now-empty list, and the first page loads with an empty query. With a refresh
                // pending, drops load with an empty query and the cache is left alone.
                if (!dropsViewModel.hasPendingRefresh) {
                    dropsViewModel.clearCache();
                    ScreenBinding screenBinding2 = fragment.binding;
                    if (screenBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = ((RecyclerView) screenBinding2.listContainer.list).getAdapter();
                    // The adapter may not be attached yet, and in that case the redraw is skipped.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    dropsViewModel.loadPage("");
                } else {
                    dropsViewModel.loadDrops("");
                }
                // Runs after either load call, so the view model is reset only once a load has
                // been started.
                dropsViewModel.reset();



            }
        }

    }

    @Override
    public boolean onClose() {
        switch (kind){
            case 13:{

                SearchView searchView = (SearchView) target;
                int i2 = TradingPostSearchScreen.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchView, "$it");
                searchView.setIconified(false);
                searchView.setQuery("", false);
                return true;
            }
            default:{

                SearchScreen searchScreen = (SearchScreen) target;
                int i = SearchScreen.defaultValue;
                Intrinsics.checkNotNullParameter(searchScreen, "this$0");
                SdkListBinding sdkListBinding = searchScreen.binding;
                if (sdkListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SearchView searchView = sdkListBinding.searchView;
                searchView.setIconified(false);
                searchView.setQuery("", false);
                return true;

            }
        }
    }

    /**
     * Ignores kind and needs the target to be the transport backend. It POSTs the gzip-compressed
     * JSON body and turns the reply into a response of status code, optional redirect URL and wait
     * time. Failures to reach the host or to encode the body come back as codes 500 and 400 rather
     * than exceptions. Errors while reading the response status or body still propagate as
     * IOException.
     */
    public Object sendRequest(Object object) throws IOException {

        TransportBackend.Request request = (TransportBackend.Request) object;
        Objects.requireNonNull((TransportBackend) target);
        TransportLog.info("CctTransportBackend", "Making request to: %s", request.url);
        HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(request.url.openConnection());
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(((TransportBackend) target).readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here. The 301, 302 and 307 codes are returned with the
        // Location URL so the caller can decide whether to resend.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String str = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            connection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Try-with-resources closes the gzip stream before the output stream, which writes the
        // gzip trailer before the response code is read.
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            ((TransportBackend) target).encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (UnknownHostException | ConnectException e) {
            // An UnknownHostException or ConnectException is caught before the general IOException
            // clause and mapped to 500, with no redirect and no wait.
            TransportLog.error("CctTransportBackend");
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            // A failed encoding or any other write error is mapped to 400.
            TransportLog.error("CctTransportBackend");
            return new TransportBackend.Response(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        TransportLog.info("CctTransportBackend", "Status Code: %d", responseCode);
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-200 code is returned as-is, with a wait of 0.
                return new TransportBackend.Response(responseCode, null, 0L);
            }
            // The body is decompressed only when the server labels it gzip. Otherwise the raw
            // stream is parsed.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                long waitMillis = ((ServerResponseData) ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream)))).waitMillis;
                return new TransportBackend.Response(responseCode, null, waitMillis);
            }
        }
        String headerField = connection.getHeaderField("Location");
        // A missing or malformed Location header makes the URL constructor throw
        // MalformedURLException, which propagates as an IOException.
        return new TransportBackend.Response(responseCode, new URL(headerField), 0L);
    }

    @Override
    public SingleSource apply(Single single) {
        switch (kind){
            case 0 :{

                ResponseHandler handler = (ResponseHandler) target;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                ResponseMapper responseMapper = new ResponseMapper(handler);
                return single.n(new MappingAdapter(responseMapper, 21));
            }
            default:{

                NetworkErrorHandler2 errorHandler = (NetworkErrorHandler2) target;
                Intrinsics.checkNotNullParameter(errorHandler, "this$0");

                // One RetryState is created per apply call and shared by the reset function and
                // the retry function. Every subscription to the returned Single therefore uses the
                // same state.
                RetryState state = new RetryState();
                ResetAttemptFunction resetAttemptFunction = new ResetAttemptFunction(state);
                Single doOnSubscribe = single.h(new InvokeAdapter(resetAttemptFunction, 14));
                RetryStreamFunction retryStreamFunction = new RetryStreamFunction(state, errorHandler);
                RxMapper retryWhen = new RxMapper(retryStreamFunction, 12);
                // Sources that support fusion convert directly to a Flowable. Others are wrapped,
                // so the Flowable retry operator can resubscribe.
                Flowable flowable = doOnSubscribe instanceof FuseToFlowable ? ((FuseToFlowable) doOnSubscribe).fuseToFlowable() : new SingleToFlowable(doOnSubscribe);
                Objects.requireNonNull(flowable);
                BiPredicate<Object, Object> biPredicate = ObjectHelper.equalsPredicate();
                FlowableRetryWhen flowableRetryWhen = new FlowableRetryWhen(flowable, retryWhen);
                // FlowableRetryWhen resubscribes as directed by the retry function. Converting
                // back with a null default makes an empty source end in NoSuchElementException.
                return new FlowableSingleSingle(flowableRetryWhen, null);
            }
        }
    }

    @Override
    public void deleteEntry(BookmarkToken token) {

        BookmarkEntry bookmarkEntry = (BookmarkEntry) target;
        int i = BookmarkCache.defaultValue;
        Intrinsics.checkNotNullParameter(bookmarkEntry, "$bookmarkEntry");
        bookmarkEntry.delete(token);
    }

    @Override
    public Task then(Object task) {
        switch (kind){
            case 6:{
                DefaultFirebaseAppCheck defaultFirebaseAppCheck = (DefaultFirebaseAppCheck) target;
                return DefaultFirebaseAppCheck.d(defaultFirebaseAppCheck,(AppCheckToken) task);
            }
            default:{
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) target;
                return ConfigFetchHandler.b(fetchResponse,(ConfigContainer) task);
            }
        }
    }

    @Override
    public Object then(Task task) {
        return FirebaseRemoteConfig.h((Task) target,task);
    }

    @Override
    public void accept(Object o, Object o2) {

        final Function2 callback = (Function2) target;
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o, o2);
    }
}

/*
 * Builds and holds the app's long-lived objects and hands them to instances the framework creates,
 * such as the app itself, a share broadcast receiver and a home-screen widget. The constructor
 * runs initialize, which puts a caching provider in every Provider field, each wrapping a
 * ProviderFactory whose numeric id selects a construction branch in ProviderFactory.get. Those
 * branches fetch their own dependencies back through the component's fields, so objects are built
 * lazily on first get, in dependency order, and then reused. The inject methods copy resolved
 * instances into public fields of the object passed in, while the create methods return a new
 * object on every call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.quarelix.android.common.eventLogging.EventLoggingClient;
import com.quarelix.android.common.receiver.ZensatixShareBroadcastReceiver;
import com.quarelix.android.common.recommendation.RecomClient;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.Firebase;
import com.google.firebase.remoteconfig.RemoteConfigKt;
import com.tallatia.editorial.life.HBUtil;
import com.tallatia.editorial.life.LifeCycleApp;
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel;
import com.tallatia.editorial.pages.settings.YourfeedViewModel;
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider;
import com.zensatix.editorial.R;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.clients.HttpClientFactory;
import com.zensatix.sdk.clients.HttpClientFactoryImpl;
import com.zensatix.sdk.clients.ZensatixClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.inject.Provider;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;

public final class AppComponent extends CompositeListenerBase {

  /**
   * Source of the Context and Application that every factory branch obtains through
   * ContextProvider.
   */
  public final ApplicationHolder application;

  /**
   * Self reference given to ProviderFactory instances, the navigator and the feed handler so they
   * can reach the other providers.
   */
  public final AppComponent component = this;

  /**
   * Factory id 1: returns the shared LoggingManager.INSTANCE after activating and initializing its
   * logging clients.
   */
  public Provider<LoggingManager> loggingManager;

  /**
   * Factory id 0: a tracker built from the logging manager, the consent provider and the auth
   * preferences; it also feeds createLoggingWrapper and the bookmark cache.
   */
  public Provider<AnalyticsUserTracker> loggingManagerHelper;

  /**
   * Factory id 2: built from the context and the logging manager, so resolving it also builds the
   * logging manager and initializes logging.
   */
  public Provider<AdConsentProvider> oneTrustManager;

  /**
   * Factory id 17: wraps the default SharedPreferences.
   */
  public Provider<PreferenceStore> preferencesStore;

  /**
   * Factory id 8: needs the application, the mobile config, the default preferences, the auth
   * preferences and the recommendation client.
   */
  public Provider<YourfeedViewModel> yourfeedViewModel;

  /**
   * Factory id 16: built from the context alone.
   */
  public Provider<AnalyticsReporter> analyticsReporter;

  /**
   * Factory id 10: depends on the auth preferences, the mobile config, the API client and the
   * bookmark cache.
   */
  public Provider<BookmarkSyncer> bookmarkHelper;

  /**
   * Factory id 12: its logging wrapper comes fresh from createLoggingWrapper rather than from a
   * cached provider.
   */
  public Provider<BookmarkViewModel> bookmarkViewModel;

  /**
   * Factory id 11: built from the context and the analytics user tracker.
   */
  public Provider<BookmarkCache> bookmarkCache;

  /**
   * Factory id 5: the API client; its first resolution also sets the shared server URL used by the
   * event and comments clients.
   */
  public Provider<ZensatixClient> zensatixClient;

  /**
   * Factory id 3: built from the context and the systemName string resource; eight other branches
   * depend on it.
   */
  public Provider<AuthPreferences> userConfigHelper;

  /**
   * Factory id 4: built from the context; the API client reads its Foundation when it is
   * constructed.
   */
  public Provider<MobileConfigCache> mobileConfigCacheManager;

  /**
   * Factory id 13: built from the API client, the mobile config and the auth preferences.
   */
  public Provider<ContentHelper> contentHelper;

  /**
   * Factory id 6: the HTTP client factory that the API client is built with.
   */
  public Provider<HttpClientFactory> httpClientFactory;

  /**
   * Factory id 14: its constructor takes no arguments.
   */
  public Provider<AnalyticsHelper> analyticsHelper;

  /**
   * Factory id 15: an event logging client whose platform string depends on whether a push token
   * is stored.
   */
  public Provider<EventLoggingClient> eventLoggingClient;

  /**
   * Factory id 9: a recommendation client carrying the user's JWT and a device token.
   */
  public Provider<RecomClient> recomClient;

  /**
   * Factory id 7: resolves eight other providers, so its first get builds the feed, bookmark and
   * logging chains if they are not cached yet.
   */
  public Provider<LoginManager> yourfeedHelper;

  /**
   * Factory id 18: obtained from LocaleManager.from with the context.
   */
  public Provider<LocaleManager> localeManager;

  /**
   * Only fills the provider fields; nothing is constructed until some provider's get is first
   * called.
   */
  public AppComponent(ApplicationHolder application, Object unused) {
    this.application = application;

    initialize();

  }

  /**
   * Static so that factory branch 12 can call it with the component; builds a new ItemCollector on
   * every call around the cached tracker from id 0, and fails fast if that tracker is null.
   */
  public static ListUpdateSink createLoggingWrapper(AppComponent component) {
      AnalyticsUserTracker analyticsUserTracker = component.loggingManagerHelper.get();
      Intrinsics.checkNotNullParameter(analyticsUserTracker, "loggingManagerHelper");
      return new ItemCollector(analyticsUserTracker);
  }

  // Each provider is wrapped in a caching provider so that it hands out a single instance.
  @SuppressWarnings("unchecked")
  private void initialize() {

      // Assignment order here is free, because each ProviderFactory looks up its dependencies
      // through the component only when get runs, after initialize has set every field. A freshly
      // created ProviderFactory is never a CachingProvider, so the ternary always takes the
      // wrapping branch.
      Provider provider = new ProviderFactory<>(this, 1);
      loggingManager = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 2);
      oneTrustManager = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 3);
      userConfigHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 0);
      loggingManagerHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 4);
      mobileConfigCacheManager = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 6);
      httpClientFactory = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 5);
      zensatixClient = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 9);
      recomClient = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 8);
      yourfeedViewModel = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 11);
      bookmarkCache = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 10);
      bookmarkHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 12);
      bookmarkViewModel = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 7);
      yourfeedHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 13);
      contentHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 14);
      analyticsHelper = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 15);
      eventLoggingClient = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 16);
      analyticsReporter = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 17);
      preferencesStore = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

      provider = new ProviderFactory<>(this, 18);
      localeManager = !(provider instanceof CachingProvider) ? new CachingProvider<>(provider) : provider;

  }

  /**
   * Delegates to the private helper, which sets only the tracker field; the tracker is built on
   * demand if it has not been resolved yet.
   */
  @Override
  public void injectShareReceiver(ZensatixShareBroadcastReceiver instance) {

    injectZensatixShareBroadcastReceiver(instance);
  }

  private ZensatixShareBroadcastReceiver injectZensatixShareBroadcastReceiver(ZensatixShareBroadcastReceiver instance) {
    instance.loggingManagerHelper = loggingManagerHelper.get();
    return instance;
  }

  @Override
  public Navigator2 createNavigator() {
    // Returns a new AppNavigator on each call, passing it this component.
    return new AppNavigator(component, null);
  }

  @Override
  public void injectApp(LifeCycleApp instance) {
    injectLifeCycleApp(instance);
  }

  /**
   * The two gets whose results are discarded still build and cache those objects now. Resolving
   * the consent provider also resolves the logging manager, which activates the logging clients,
   * and the login manager's resolution builds the rest of the feed and bookmark graph.
   */
  private LifeCycleApp injectLifeCycleApp(LifeCycleApp instance) {
    mobileConfigCacheManager.get();
    instance.userConfigHelper = userConfigHelper.get();
    oneTrustManager.get();
    instance.zensatixClient = zensatixClient.get();
    instance.loginManager = yourfeedHelper.get();
    return instance;
  }

  @Override
  public void injectWidget(SmallNewsFeedWidgetProvider instance) {

    injectSmallNewsFeedWidgetProvider(instance);
  }

  /**
   * Receives the same cached instances as the app, so the widget and the app share one API client,
   * config cache and auth preferences.
   */
  private SmallNewsFeedWidgetProvider injectSmallNewsFeedWidgetProvider(
      SmallNewsFeedWidgetProvider instance) {
    instance.zensatixClient = zensatixClient.get();
    instance.mobileConfigCacheManager = mobileConfigCacheManager.get();
    instance.userConfigHelper = userConfigHelper.get();
    return instance;
  }

  @Override
  public FeedHandler createFeedHandler() {
    // Returns a new AppFeedHandler on every call.
    return new AppFeedHandler(component, null);
  }

  @Override
  public AuthPreferences provideUserConfigHelper() {
    // Returns the cached instance from factory id 3.
    return userConfigHelper.get();
  }

  @Override
  public Set<Boolean> emptyBooleanSet() {
    // Always returns an empty immutable set.
    return ImmutableSet.of();
  }

  /**
   * One class serves every binding: id picks the branch in get, and the unchecked cast to T relies
   * on each field being paired with the id whose branch returns its type. A mismatch would only
   * show up as a ClassCastException where the caller uses the value. The class keeps no instance
   * itself; the CachingProvider around it does the reuse.
   */
  public static final class ProviderFactory<T> implements Provider<T> {
    public final AppComponent component;

    public final int id;

    public ProviderFactory(AppComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          {
            // Each dependency comes through the component's cached providers, so these are the
            // same instances the other branches see.
            LoggingManager loggingManager = component.loggingManager.get();
            AdConsentProvider oneTrustManager = component.oneTrustManager.get();
            AuthPreferences userConfigHelper = component.userConfigHelper.get();

            Intrinsics.checkNotNullParameter(loggingManager, "loggingManager");
            Intrinsics.checkNotNullParameter(oneTrustManager, "oneTrustManager");
            Intrinsics.checkNotNullParameter(userConfigHelper, "userConfigHelper");

            return (T) new AnalyticsUserTracker(loggingManager, oneTrustManager, userConfigHelper);

          }


        case 1:
          {
            Context context = ContextProvider.provideContext(component.application);
            // LoggingManager is a singleton whose client registry and active list are static, so
            // this branch changes global state; each run appends to activeClients.
            LoggingManager loggingManager = LoggingManager.INSTANCE;
            ArrayList loggingLibraryList = new ArrayList<>();
            loggingLibraryList.add(LoggingLibraryType.FIREBASE_ANALYTICS);
            // The Remote Config flag is read at this moment, and later changes do not alter the
            // cached result. Example: flag false gives a list of one type, FIREBASE_ANALYTICS;
            // flag true gives that type followed by a second one.
            boolean isClarityEnabled = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getBoolean("enable_clarity");
            if (isClarityEnabled) {
              loggingLibraryList.add(LoggingLibraryType.CLARITY);
            }

            Brand brand = Brand.ZENSATIX;
            LoggingLibraryType[] toArray = (LoggingLibraryType[]) loggingLibraryList.toArray(new LoggingLibraryType[0]);

            LoggingLibraryType[] libraries = Arrays.copyOf(toArray, toArray.length);
            Intrinsics.checkNotNullParameter(libraries, "loggingLibraryList");

            // Types with no registered client, or with a null client, are skipped without error.
            for (LoggingLibraryType loggingLibraryType : libraries) {
              if (LoggingManager.loggingClients.containsKey(loggingLibraryType)) {
                LoggingClient loggingClient = LoggingManager.loggingClients.get(loggingLibraryType);
                if (loggingClient != null) {
                  ((ArrayList) LoggingManager.activeClients).add(loggingClient);
                }
              }
            }

            // Initializes every client in activeClients, including any that were added before this
            // call.
            for (LoggingClient loggingClient : (ArrayList<LoggingClient>) (ArrayList) LoggingManager.activeClients) {
              loggingClient.initialize(context, brand);
            }

            return (T) LoggingManager.INSTANCE;
          }


        case 2:
          {
            Context context = ContextProvider.provideContext(component.application);
            LoggingManager loggingManager = component.loggingManager.get();
            Intrinsics.checkNotNullParameter(loggingManager, "loggingManager");
            return (T) new AdConsentProvider(context, loggingManager);
          }


        case 3:
          {
            Context context = ContextProvider.provideContext(component.application);
            // The same systemName resource is passed to the API client, so both objects see one
            // value.
            String name = context.getString(R.string.systemName);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(R.string.systemName)");
            return (T) new AuthPreferences(context, name);
          }


        case 4:
          {
            Context context = ContextProvider.provideContext(component.application);
            return (T) new MobileConfigCache(context);
          }


        case 5:
          {
            Context context = ContextProvider.provideContext(component.application);
            MobileConfigCache mobileConfigCacheManager = component.mobileConfigCacheManager.get();
            HttpClientFactory httpClientFactory = component.httpClientFactory.get();

            Intrinsics.checkNotNullParameter(mobileConfigCacheManager, "mobileConfigCacheManager");
            Intrinsics.checkNotNullParameter(httpClientFactory, "httpClientFactory");
            // The user agent is the fixed prefix followed by the app_name_user_agent resource.
            String userAgent = "/Hypedaddy/" + context.getString(R.string.app_name_user_agent);
            // Foundation is read from the mobile config cache once, when the client is created.
            Foundation foundation = mobileConfigCacheManager.getFoundation();
            String baseUrl = context.getString(R.string.base_en);
            Intrinsics.checkNotNullExpressionValue(baseUrl, "context.getString(R.string.base_en)");
            // The event and comments clients go to the same server as the others (strings_api.xml).
            com.quarelix.android.common.eventLogging.EventLoggingClient.Companion.setServerUrl(baseUrl);
            // A static field assignment, so every comments client reads this base URL, which is
            // set as a side effect of building the API client.
            com.tallatia.disqus.application.DisqusClientV2.baseUrl = baseUrl;
            String loginUrl = context.getString(R.string.base_login_url);
            Intrinsics.checkNotNullExpressionValue(loginUrl, "context.getString(R.string.base_login_url)");
            String systemName = context.getString(R.string.systemName);
            Intrinsics.checkNotNullExpressionValue(systemName, "context.getString(R.string.systemName)");


            // The client is constructed with a fixed version string, and its API version is
            // overridden right after construction.
            ZensatixClient zensatixClient = new ZensatixClient(userAgent, "3.7.0", foundation, httpClientFactory, baseUrl, loginUrl, systemName);
            zensatixClient.setAPI_VERSION("2.14");
            return (T) zensatixClient;
          }


        case 6:
          {
            Context context = ContextProvider.provideContext(component.application);
            Interceptor[] extraInterceptors = new Interceptor[1];
            // Exactly one extra interceptor is added, wrapping InterceptorBlock.INSTANCE; the
            // second constructor argument is null.
            extraInterceptors[0] = new BlockInterceptor(InterceptorBlock.INSTANCE);
            ArrayList interceptors = ApiHolder.arrayListOf(extraInterceptors);
            // screenLayout is read from the configuration at creation, so the cached factory keeps
            // the value from its first use.
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            return (T) new HttpClientFactoryImpl(interceptors, null, screenLayout);
          }


        case 7:
          {
            // Resolving these in turn builds the view models, the bookmark syncer and the bookmark
            // cache if they are not cached yet.
            AuthPreferences userConfigHelper = component.userConfigHelper.get();
            YourfeedViewModel viewModel = component.yourfeedViewModel.get();
            ZensatixClient zensatixClient = component.zensatixClient.get();
            BookmarkSyncer bookmarkHelper = component.bookmarkHelper.get();
            AnalyticsUserTracker loggingManagerHelper = component.loggingManagerHelper.get();
            MobileConfigCache mobileConfigCacheManager = component.mobileConfigCacheManager.get();
            BookmarkCache bookmarkCache = component.bookmarkCache.get();
            BookmarkViewModel bookmarkViewModel = component.bookmarkViewModel.get();
            Intrinsics.checkNotNullParameter(userConfigHelper, "userConfigHelper");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(zensatixClient, "zensatixClient");
            Intrinsics.checkNotNullParameter(bookmarkHelper, "bookmarkHelper");
            Intrinsics.checkNotNullParameter(loggingManagerHelper, "loggingManagerHelper");
            Intrinsics.checkNotNullParameter(mobileConfigCacheManager, "mobileConfigCacheManager");
            Intrinsics.checkNotNullParameter(bookmarkCache, "bookmarkCache");
            Intrinsics.checkNotNullParameter(bookmarkViewModel, "bookmarkViewModel");
            return (T) new LoginManager(userConfigHelper, viewModel, zensatixClient, bookmarkHelper, loggingManagerHelper, mobileConfigCacheManager, bookmarkCache, bookmarkViewModel);
          }


        case 8:
          {
            Application application = ContextProvider.provideApplication(component.application);
            MobileConfigCache mobileConfig = component.mobileConfigCacheManager.get();
            // Uses the default SharedPreferences, the same file that ids 9, 15 and 17 read.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContextProvider.provideContext(component.application));
            Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
            AuthPreferences userConfig = component.userConfigHelper.get();
            RecomClient recomClient = component.recomClient.get();
            Intrinsics.checkNotNullParameter(mobileConfig, "mobileConfigCacheManager");
            Intrinsics.checkNotNullParameter(userConfig, "userConfigHelper");
            Intrinsics.checkNotNullParameter(recomClient, "recomClient");

            return (T) new YourfeedViewModel(application, mobileConfig, sharedPreferences, userConfig, recomClient);
          }


        case 9:
          {
            Context context = ContextProvider.provideContext(component.application);
            AuthPreferences authPreferences = component.userConfigHelper.get();
            Intrinsics.checkNotNullParameter(authPreferences, "userConfigHelper");
            RecomClient recomClient = new RecomClient("3.7.0");
            recomClient.setApiVersion("2.8");

            // A missing JWT becomes the empty string, so setJwt never receives null in this
            // branch.
            String jwt = authPreferences.getJwt();
            if (jwt == null) {
              jwt = "";
            }
            recomClient.setJwt(jwt);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The random UUID is only a default: getString returns the value stored under the key
            // named by R.string.key_uuid when one exists, and writing it back makes the first
            // run's random value permanent. Since apply updates the in-memory preferences at once,
            // branch 15 reads the same value.
            String uuid = UUID.randomUUID().toString();

            String deviceUuid = preferences.getString(context.getString(R.string.key_uuid), uuid);
            preferences.edit().putString(context.getString(R.string.key_uuid), deviceUuid).apply();

            // Example: with no stored push token the device token is the device UUID; once
            // key_firebase_token holds a value, that value is used instead.
            recomClient.setDeviceToken(preferences.getString("key_firebase_token", deviceUuid));
            context.getString(R.string.systemName);
            return (T) recomClient;
          }


        case 10:
          {
            AuthPreferences userConfigHelper = component.userConfigHelper.get();
            MobileConfigCache mobileConfigCacheManager = component.mobileConfigCacheManager.get();
            ZensatixClient zensatixClient = component.zensatixClient.get();
            BookmarkCache bookmarkCache = component.bookmarkCache.get();
            Intrinsics.checkNotNullParameter(userConfigHelper, "userConfigHelper");
            Intrinsics.checkNotNullParameter(mobileConfigCacheManager, "mobileConfigCacheManager");
            Intrinsics.checkNotNullParameter(zensatixClient, "zensatixClient");
            Intrinsics.checkNotNullParameter(bookmarkCache, "bookmarkCache");
            return (T) new BookmarkSyncer(userConfigHelper, mobileConfigCacheManager, zensatixClient, bookmarkCache);
          }


        case 11:
          {
            // Needs the tracker from id 0, so building the cache also builds the logging and
            // consent chain.
            Context context = ContextProvider.provideContext(component.application);
            AnalyticsUserTracker loggingManagerHelper = component.loggingManagerHelper.get();
            Intrinsics.checkNotNullParameter(loggingManagerHelper, "loggingManagerHelper");
            return (T) new BookmarkCache(context, loggingManagerHelper);
          }


        case 12:
          {
            ZensatixClient zensatixClient = component.zensatixClient.get();
            AuthPreferences userConfigHelper = component.userConfigHelper.get();
            MobileConfigCache mobileConfigCacheManager = component.mobileConfigCacheManager.get();
            // A new WidgetBreakHelper and a new logging wrapper are created for this view model;
            // only the other arguments are shared cached instances.
            WidgetBreakHelper widgetBreakHelper = new WidgetBreakHelper();

            ListUpdateSink loggingWrapper = createLoggingWrapper(component);

            BookmarkCache bookmarkCache = component.bookmarkCache.get();
            Context context = ContextProvider.provideContext(component.application);
            Intrinsics.checkNotNullParameter(zensatixClient, "zensatixClient");
            Intrinsics.checkNotNullParameter(userConfigHelper, "userConfigHelper");
            Intrinsics.checkNotNullParameter(mobileConfigCacheManager, "mobileConfigCacheManager");
            Intrinsics.checkNotNullParameter(bookmarkCache, "bookmarkCache");
            // The tablet flag is computed once here, so the cached view model keeps the value from
            // the time it was created.
            return (T) new BookmarkViewModel(zensatixClient, userConfigHelper, mobileConfigCacheManager, widgetBreakHelper, loggingWrapper, bookmarkCache, HBUtil.INSTANCE.isTablet(context));
          }


        case 13:
          {
            ZensatixClient zensatixClient = component.zensatixClient.get();
            MobileConfigCache mobileConfigCache = component.mobileConfigCacheManager.get();
            AuthPreferences authPrefs = component.userConfigHelper.get();
            Intrinsics.checkNotNullParameter(zensatixClient, "zensatixClient");
            Intrinsics.checkNotNullParameter(mobileConfigCache, "mobileConfig");
            Intrinsics.checkNotNullParameter(authPrefs, "userConfigHelper");
            return (T) new ContentHelper(zensatixClient, mobileConfigCache, authPrefs);
          }


        case 14:
          // No dependencies are resolved for this binding.
          return (T) new AnalyticsHelper();


        case 15:
          {
            Context context = ContextProvider.provideContext(component.application);
            AuthPreferences userConfigHelper = component.userConfigHelper.get();
            Intrinsics.checkNotNullParameter(userConfigHelper, "userConfigHelper");

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Same stored-UUID logic as id 9; whichever branch runs first writes the value the
            // other reads.
            String uuid = UUID.randomUUID().toString();
            String deviceUuid = sharedPreferences.getString(context.getString(R.string.key_uuid), uuid);
            sharedPreferences.edit().putString(context.getString(R.string.key_uuid), deviceUuid).apply();
            // The empty-string default is used only to choose the platform below; the device token
            // falls back to the UUID instead.
            String firebaseToken = sharedPreferences.getString("key_firebase_token", "");

            EventLoggingClient eventLoggingClient = new EventLoggingClient("3.7.0");

            Intrinsics.checkNotNullExpressionValue(context.getString(R.string.systemName), "context.getString(R.string.systemName)");

            eventLoggingClient.setDeviceToken(sharedPreferences.getString("key_firebase_token", deviceUuid));

            // Unlike id 9, the JWT is passed on as returned, with no replacement for null.
            eventLoggingClient.setJwt(userConfigHelper.getJwt());

            String platform;
            // Example: nothing stored under key_firebase_token gives "", so platform_nofcm is
            // used; a stored token selects the platform resource. Both paths return the same
            // client.
            if (firebaseToken == null || firebaseToken.length() == 0) {
              platform = context.getString(R.string.platform_nofcm);
              Intrinsics.checkNotNullExpressionValue(platform, "context.getString(R.string.platform_nofcm)");
              eventLoggingClient.setPlatform(platform);

              return (T) eventLoggingClient;
            } else {
              platform = context.getString(R.string.platform);
              Intrinsics.checkNotNullExpressionValue(platform, "context.getString(R.string.platform)");
              eventLoggingClient.setPlatform(platform);
              return (T) eventLoggingClient;
            }

          }


        case 16:
          {
            Context context = ContextProvider.provideContext(component.application);
            return (T) new AnalyticsReporter(context);
          }


        case 17:
          {
            Context context = ContextProvider.provideContext(component.application);
            // Same default preferences file as ids 8, 9 and 15.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
            return (T) new PreferenceStore(sharedPreferences);
          }


        case 18:
          {
            Context context = ContextProvider.provideContext(component.application);

            return (T) LocaleManager.from(context);
          }


        default:
          // Any id outside 0 to 18 fails on its first get with the id as the message; a new
          // binding needs both a case here and a field assignment in initialize.
          throw new AssertionError(id);
      }
    }
  }
}

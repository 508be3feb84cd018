/*
 * Fills the dependency fields of the app's activities from the providers held by an
 * application-wide component, and creates the helper objects that code under an activity is given.
 * Each inject method takes one activity type and assigns its fields by calling get() on the
 * matching appComponent provider, one field per call, so an activity must pass through its inject
 * method before it reads those fields. createServiceFactory and provideViewModelMap hand
 * appComponent and the navigator component on to new FragmentDependencies and DataBridge objects,
 * so every object built here draws from the same two components.
 */
package unnamed;

import android.app.Activity;

import com.tallatia.editorial.DropProductPageActivity;
import com.tallatia.editorial.MainHome;
import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;
import com.tallatia.editorial.utils.RegionListActivity;

public final class ActivityMemberInjector extends BaseActivityComponent {
  /**
   * Source of every dependency assigned here; each field is filled by a separate get() call on one
   * of its providers, so whether two activities share an instance depends on how that provider is
   * scoped.
   */
  public final AppComponent appComponent;

  /**
   * Reference to this component that createServiceFactory passes to FragmentDependencies alongside
   * the app and navigator components.
   */
  public final ActivityMemberInjector selfRef = this;

  /**
   * Passed on unchanged to FragmentDependencies and DataBridge; no inject method reads it.
   */
  public final Navigator activityComponent;

  public ActivityMemberInjector(
      AppComponent appComponent, Navigator activityComponent, Activity activity) {
    this.appComponent = appComponent;

    this.activityComponent = activityComponent;
  }

  @Override
  public void injectArticleActivity(ArticleActivity articleActivity) {
    articleActivity.userConfigHelper = appComponent.userConfigHelper.get();
    articleActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    articleActivity.zensatixClient = appComponent.zensatixClient.get();
    articleActivity.bookmarkCache = appComponent.bookmarkCache.get();
    articleActivity.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    articleActivity.eventLoggingClient = appComponent.eventLoggingClient.get();
    articleActivity.gaHelper = appComponent.analyticsReporter.get();
    articleActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    articleActivity.loggingManager = appComponent.loggingManager.get();
  }

  @Override
  public void injectBrowserActivity(ZensatixInAppBrowserActivity zensatixInAppBrowserActivity) {
    zensatixInAppBrowserActivity.zensatixClient = appComponent.zensatixClient.get();
    zensatixInAppBrowserActivity.userConfigHelper = appComponent.userConfigHelper.get();
    zensatixInAppBrowserActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
  }

  @Override
  public ServiceFactory createServiceFactory() {
    return new FragmentDependencies(appComponent, activityComponent, selfRef, null);
  }

  @Override
  public void injectDropProductPage(DropProductPageActivity dropProductPageActivity) {
    dropProductPageActivity.userConfigHelper = appComponent.userConfigHelper.get();
    dropProductPageActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
  }

  @Override
  public void injectNightModeSetting(NightModeSettingActivity nightModeSettingActivity) {
    nightModeSettingActivity.userConfigHelper = appComponent.userConfigHelper.get();
    nightModeSettingActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    nightModeSettingActivity.zensatixClient = appComponent.zensatixClient.get();
    nightModeSettingActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
  }

  @Override
  public void injectGenericResponse(GenericResponseActivity genericResponseActivity) {
    genericResponseActivity.userConfigHelper = appComponent.userConfigHelper.get();
    genericResponseActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    genericResponseActivity.zensatixClient = appComponent.zensatixClient.get();
    genericResponseActivity.bookmarkCache = appComponent.bookmarkCache.get();
    genericResponseActivity.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    genericResponseActivity.contentHelper = appComponent.contentHelper.get();
    genericResponseActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
  }

  @Override
  public void injectSearchScreen(SearchScreen searchScreen) {
    searchScreen.userConfigHelper = appComponent.userConfigHelper.get();
    searchScreen.yourfeedHelper = appComponent.yourfeedHelper.get();
    searchScreen.zensatixClient = appComponent.zensatixClient.get();
    searchScreen.bookmarkCache = appComponent.bookmarkCache.get();
    searchScreen.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    searchScreen.contentHelper = appComponent.contentHelper.get();
    searchScreen.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
    searchScreen.eventLoggingClient = appComponent.eventLoggingClient.get();
  }

  @Override
  public void injectMainHome(MainHome mainHome) {
    mainHome.userConfigHelper = appComponent.userConfigHelper.get();
    mainHome.yourfeedHelper = appComponent.yourfeedHelper.get();
    mainHome.zensatixClient = appComponent.zensatixClient.get();
    mainHome.bookmarkCache = appComponent.bookmarkCache.get();
    mainHome.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    mainHome.contentHelper = appComponent.contentHelper.get();
    mainHome.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
    mainHome.analyticsHelper = appComponent.analyticsHelper.get();
    // Both contentHelper and homeContentHelper come from the contentHelper provider, so they refer
    // to the same object only if that provider returns a shared instance.
    mainHome.homeContentHelper = appComponent.contentHelper.get();
    mainHome.yourfeedViewModel = appComponent.yourfeedViewModel.get();
  }

  @Override
  public void injectRegionList(RegionListActivity regionListActivity) {
    regionListActivity.userConfigHelper = appComponent.userConfigHelper.get();
    regionListActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    regionListActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
  }

  @Override
  public void injectSplashScreen(SplashScreen splashScreen) {
    splashScreen.userConfigHelper = appComponent.userConfigHelper.get();
    splashScreen.yourfeedHelper = appComponent.yourfeedHelper.get();
    BookmarkCache bookmarkCache = appComponent.bookmarkCache.get();
    splashScreen.bookmarkHelper = appComponent.bookmarkHelper.get();
    splashScreen.zensatixClient = appComponent.zensatixClient.get();
    ContentHelper contentHelper = appComponent.contentHelper.get();
    splashScreen.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    splashScreen.oneTrustManager = appComponent.oneTrustManager.get();
    AnalyticsReporter analyticsReporter = appComponent.analyticsReporter.get();
    splashScreen.loggingManagerHelper = appComponent.loggingManagerHelper.get();
  }

  @Override
  public void injectZoomedImage(ZoomedImageActivity zoomedImageActivity) {
  }

  @Override
  public void injectTradingPostGeneric(TradingPostGenericActivity tradingPostGenericActivity) {
    tradingPostGenericActivity.userConfigHelper = appComponent.userConfigHelper.get();
    tradingPostGenericActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    tradingPostGenericActivity.zensatixClient = appComponent.zensatixClient.get();
    tradingPostGenericActivity.bookmarkCache = appComponent.bookmarkCache.get();
    tradingPostGenericActivity.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    tradingPostGenericActivity.contentHelper = appComponent.contentHelper.get();
    tradingPostGenericActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
  }

  @Override
  public void injectContentActivity(ContentActivity contentActivity) {
    contentActivity.userConfigHelper = appComponent.userConfigHelper.get();
    contentActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
    contentActivity.zensatixClient = appComponent.zensatixClient.get();
    contentActivity.bookmarkCache = appComponent.bookmarkCache.get();
    contentActivity.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    contentActivity.contentHelper = appComponent.contentHelper.get();
    contentActivity.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
  }

  @Override
  public void injectLocaleAwareActivity(LocaleAwareActivity localeAwareActivity) {
    localeAwareActivity.userConfigHelper = appComponent.userConfigHelper.get();
    localeAwareActivity.yourfeedHelper = appComponent.yourfeedHelper.get();
  }

  @Override
  public void injectTradingPostSearch(TradingPostSearchScreen tradingPostSearchScreen) {
    tradingPostSearchScreen.userConfigHelper = appComponent.userConfigHelper.get();
    tradingPostSearchScreen.yourfeedHelper = appComponent.yourfeedHelper.get();
    tradingPostSearchScreen.zensatixClient = appComponent.zensatixClient.get();
    tradingPostSearchScreen.bookmarkCache = appComponent.bookmarkCache.get();
    tradingPostSearchScreen.mobileConfigCacheManager = appComponent.mobileConfigCacheManager.get();
    tradingPostSearchScreen.contentHelper = appComponent.contentHelper.get();
    tradingPostSearchScreen.loggingManagerHelper = appComponent.loggingManagerHelper.get();
    BookmarkViewModel model = appComponent.bookmarkViewModel.get();
  }

  @Override
  public ViewModelFactories.KeyedFactory provideViewModelMap() {
    return new ViewModelFactories.KeyedFactory(com.google.common.collect
            .ImmutableSet.<String>of("com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel", "com.quarelix.android.common.BaseViewModel", "com.tallatia.editorial.pages.bookmark.BookmarkViewModel", "com.tallatia.editorial.viewmodel.GeneralListViewModel", "com.tallatia.editorial.generic.GenericViewModel", "com.tallatia.editorial.viewmodel.NewsFeedViewModel", new String[]{"com.tallatia.editorial.viewmodel.NightModeSettingViewModel", "com.tallatia.editorial.search.SearchScreenViewModel", "com.tallatia.editorial.pages.settings.SettingsParentViewModel", "com.tallatia.editorial.viewmodel.SplashScreenViewModel", "com.tallatia.editorial.viewmodel.TopMenuNavigationViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel", "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel", "com.tallatia.editorial.pages.settings.YourfeedViewModel"}),
        new DataBridge(appComponent, activityComponent, null));
  }
}

/*
 * Field injection for the app's fragments: each inject method reads the app component's providers
 * and writes the results into one fragment type's public fields. The home and tabbed-list pages
 * first run injectZensatixFragment for the shared base fields and then add their own, while every
 * other page has each field set directly. A fresh provider get is made for every field, so whether
 * two fragments share an instance depends on how each provider is scoped.
 */
package unnamed;

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import androidx.fragment.app.Fragment;

import com.tallatia.editorial.pages.articlePage.SingleArticleFragment;
import com.tallatia.editorial.pages.home_v3.HomePageFragment;

public final class FragmentDependencies implements FragmentLifecycleObserver {

  /**
   * The graph every inject method reads its providers from.
   */
  public final AppComponent dataSource;
  public final ScreenNavigator navigator;
  public final ActivityMemberInjector eventLogger;
  public Fragment fragment;

  public FragmentDependencies(
      AppComponent dataSource,
      ScreenNavigator navigator,
      ActivityMemberInjector eventLogger,
      Object colorHelper) {
    this.dataSource = dataSource;
    this.navigator = navigator;
    this.eventLogger = eventLogger;
  }

  /**
   * Each inject method copies values from the app component's providers into a fragment's public
   * fields, those of its bases included. It must run before the fragment's onAttach reads them.
   */
  public void injectZensatixFragment(ZensatixFragment zensatixFragment) {
    zensatixFragment.zensatixClient = dataSource.zensatixClient.get();
    zensatixFragment.userConfigHelper = dataSource.userConfigHelper.get();
    // loginManager is filled from the yourfeedHelper provider, the same source used for
    // loginManager on the list and settings pages.
    zensatixFragment.loginManager = dataSource.yourfeedHelper.get();
  }

  /**
   * The three base fields come from injectZensatixFragment. The home page then adds the config
   * cache and loggingManager itself.
   */
  public void injectHomePage(HomePageFragment homePageFragment) {
    injectZensatixFragment(homePageFragment);
    homePageFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    homePageFragment.loggingManager = dataSource.loggingManager.get();
  }

  /**
   * Same base step, but this page gets loggingManagerHelper where the home page gets
   * loggingManager.
   */
  public void injectGenericListTabbed(GenericListTabbedFragment genericListTabbedFragment) {
    injectZensatixFragment(genericListTabbedFragment);
    genericListTabbedFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    genericListTabbedFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
  }

  /**
   * NewsFeedFragment, SearchListFragment and GenericListFragment receive the same five fields.
   */
  public void injectNewsFeed(NewsFeedFragment newsFeedFragment) {
    newsFeedFragment.userConfigHelper = dataSource.userConfigHelper.get();
    newsFeedFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    newsFeedFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    newsFeedFragment.bookmarkCache = dataSource.bookmarkCache.get();
    newsFeedFragment.loginManager = dataSource.yourfeedHelper.get();
  }

  public void injectSearchList(SearchListFragment searchListFragment) {
    searchListFragment.userConfigHelper = dataSource.userConfigHelper.get();
    searchListFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    searchListFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    searchListFragment.bookmarkCache = dataSource.bookmarkCache.get();
    searchListFragment.loginManager = dataSource.yourfeedHelper.get();
  }

  public void injectGenericList(GenericListFragment genericListFragment) {
    genericListFragment.userConfigHelper = dataSource.userConfigHelper.get();
    genericListFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    genericListFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    genericListFragment.bookmarkCache = dataSource.bookmarkCache.get();
    genericListFragment.loginManager = dataSource.yourfeedHelper.get();
  }

  /**
   * The tab host and the brand list, drops, by-brand and generic trading post pages each receive
   * only the logging helper.
   */
  public void injectNewsFeedTabs(NewsFeedTabsFragment newsFeedTabsFragment) {
    newsFeedTabsFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
  }

  public void injectTradingPostGeneric(TradingPostGenericFragment tradingPostGenericFragment) {
    tradingPostGenericFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
  }

  /** The page reads the stored region through the preferences' UserConfigHelper, which the graph does not hold. */
  public void injectTradingPostProductDetail(TradingPostProductDetailFragment tps) {
    tps.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    tps.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    // gaHelper is filled from the analyticsReporter provider, as on the article page.
    tps.gaHelper = dataSource.analyticsReporter.get();
    tps.eventLoggingClient = dataSource.eventLoggingClient.get();
    // This is the only field not taken from dataSource: it is built from the fragment's context.
    // requireContext throws IllegalStateException if the fragment has no context yet, so this
    // method must run once the fragment is attached.
    tps.userConfigHelper = com.quarelix.android.zensatix.utils.UserConfigHelper.with(tps.requireContext());
  }

  public void injectTradingPostBrandList(TradingPostBrandListFragment tradingPostBrandListFragment) {
    tradingPostBrandListFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
  }

  public void injectTradingPostDrops(TradingPostDropsFragment tradingPostDropsFragment) {
    tradingPostDropsFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
  }

  public void injectTradingPostByBrand(TradingPostByBrandFragment tradingPostByBrandFragment) {
    tradingPostByBrandFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
  }

  /**
   * The trading post home page gets the config cache and user config but not the logging helper
   * that the other trading post pages receive.
   */
  public void injectTradingPostHome(TradingPostHomeFragment tradingPostHomeFragment) {
    tradingPostHomeFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    tradingPostHomeFragment.userConfigHelper = dataSource.userConfigHelper.get();
  }

  /**
   * Settings gets the largest set, eight fields. apiClient comes from zensatixClient,
   * mOneTrustManager from oneTrustManager, restrictionRegionHelper from contentHelper and
   * viewmodel from yourfeedViewModel.
   */
  public void injectSettings(SettingsFragment2 settingsFragment) {
    settingsFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    settingsFragment.userConfigHelper = dataSource.userConfigHelper.get();
    settingsFragment.loginManager = dataSource.yourfeedHelper.get();
    settingsFragment.apiClient = dataSource.zensatixClient.get();
    settingsFragment.mOneTrustManager = dataSource.oneTrustManager.get();
    settingsFragment.restrictionRegionHelper = dataSource.contentHelper.get();
    settingsFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    settingsFragment.viewmodel = dataSource.yourfeedViewModel.get();
  }

  /**
   * Shares the client and the yourfeedViewModel instance source with settings, and is the only
   * page given the localeManager provider.
   */
  public void injectRegionPicker(RegionPickerFragment regionPickerFragment) {
    regionPickerFragment.localeManager = dataSource.localeManager.get();
    regionPickerFragment.viewModel = dataSource.yourfeedViewModel.get();
    regionPickerFragment.apiClient = dataSource.zensatixClient.get();
    regionPickerFragment.userConfigHelper = dataSource.userConfigHelper.get();
    regionPickerFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
  }

  /**
   * Besides the home page, the article page is the only one given loggingManager. It also gets the
   * analytics and event clients that the product detail page gets.
   */
  public void injectSingleArticle(SingleArticleFragment singleArticleFragment) {
    singleArticleFragment.loggingManager = dataSource.loggingManager.get();
    singleArticleFragment.loggingManagerHelper = dataSource.loggingManagerHelper.get();
    singleArticleFragment.gaHelper = dataSource.analyticsReporter.get();
    singleArticleFragment.eventLoggingClient = dataSource.eventLoggingClient.get();
    singleArticleFragment.mobileConfigCacheManager = dataSource.mobileConfigCacheManager.get();
    singleArticleFragment.bookmarkCache = dataSource.bookmarkCache.get();
    singleArticleFragment.userConfigHelper = dataSource.userConfigHelper.get();
  }
}

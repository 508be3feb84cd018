package unnamed;

import com.tallatia.editorial.DropProductPageActivity;
import com.tallatia.editorial.MainHome;
import com.tallatia.editorial.NightModeSettingActivity;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.ZoomedImageActivity;
import com.tallatia.editorial.generic.GenericResponseActivity;
import com.tallatia.editorial.pages.articlePage.ArticleActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.search.SearchScreen;
import com.tallatia.editorial.utils.RegionListActivity;
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;

/**
 * Abstract base that declares what the activity-level graph offers: the activities it fills and
 * the factories it builds.
 */
public abstract class BaseActivityComponent {
  public abstract void injectArticleActivity(ArticleActivity articleActivity);

  public abstract void injectBrowserActivity(ZensatixInAppBrowserActivity zensatixInAppBrowserActivity);

  public abstract ServiceFactory createServiceFactory();

  public abstract void injectDropProductPage(DropProductPageActivity dropProductPageActivity);

  public abstract void injectNightModeSetting(NightModeSettingActivity nightModeSettingActivity);

  public abstract void injectGenericResponse(GenericResponseActivity genericResponseActivity);

  public abstract void injectSearchScreen(SearchScreen searchScreen);

  public abstract void injectMainHome(MainHome mainHome);

  public abstract void injectRegionList(RegionListActivity regionListActivity);

  public abstract void injectSplashScreen(SplashScreen splashScreen);

  public abstract void injectZoomedImage(ZoomedImageActivity zoomedImageActivity);

  public abstract void injectTradingPostGeneric(TradingPostGenericActivity tradingPostGenericActivity);

  public abstract void injectContentActivity(ContentActivity contentActivity);

  public abstract void injectLocaleAwareActivity(LocaleAwareActivity localeAwareActivity);

  public abstract void injectTradingPostSearch(TradingPostSearchScreen tradingPostSearchScreen);

  public abstract ViewModelFactories.KeyedFactory provideViewModelMap();
}

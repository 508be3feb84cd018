package unnamed

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment
import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.NightModeSettingActivity
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.pages.home_v3.HomePageFragment
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.utils.RegionListActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity

/**
 * Base of the Application: creates the app's graph before anything else runs, fills the
 * application's own fields from it, and fills each activity's and fragment's fields when it asks.
 */
abstract class BaseApplication : Application(), ActivityInjectorHost {
    lateinit var component: AppComponent

    override fun onCreate() {
        component = AppComponent(ApplicationHolder(this), null)
        component.injectApp(this as LifeCycleApp)
        // The older list pages (BaseListFragment) read the client from ApiHolder.
        ApiHolder.client = component.zensatixClient.get()
        super.onCreate()
    }

    override fun inject(activity: Activity) {
        val injector = ActivityMemberInjector(component, null, activity)
        when (activity) {
            is SplashScreen -> injector.injectSplashScreen(activity)
            is MainHome -> injector.injectMainHome(activity)
            is ArticleActivity -> injector.injectArticleActivity(activity)
            is ZensatixInAppBrowserActivity -> injector.injectBrowserActivity(activity)
            is DropProductPageActivity -> injector.injectDropProductPage(activity)
            is NightModeSettingActivity -> injector.injectNightModeSetting(activity)
            is GenericResponseActivity -> injector.injectGenericResponse(activity)
            is SearchScreen -> injector.injectSearchScreen(activity)
            is RegionListActivity -> injector.injectRegionList(activity)
            is ZoomedImageActivity -> injector.injectZoomedImage(activity)
            is TradingPostGenericActivity -> injector.injectTradingPostGeneric(activity)
            is TradingPostSearchScreen -> injector.injectTradingPostSearch(activity)
            is ContentActivity -> injector.injectContentActivity(activity)
            is LocaleAwareActivity -> injector.injectLocaleAwareActivity(activity)
        }
    }

    override fun provideViewModelMap(activity: Activity): ViewModelFactories.KeyedFactory =
        ActivityMemberInjector(component, null, activity).provideViewModelMap()

    override fun inject(fragment: Fragment) {
        val injector = ActivityMemberInjector(component, null, fragment.requireActivity())
            .createServiceFactory() as FragmentDependencies
        when (fragment) {
            is HomePageFragment -> injector.injectHomePage(fragment)
            is GenericListTabbedFragment -> injector.injectGenericListTabbed(fragment)
            is ZensatixFragment -> injector.injectZensatixFragment(fragment)
            is NewsFeedFragment -> injector.injectNewsFeed(fragment)
            is SearchListFragment -> injector.injectSearchList(fragment)
            is GenericListFragment -> injector.injectGenericList(fragment)
            is NewsFeedTabsFragment -> injector.injectNewsFeedTabs(fragment)
            is TradingPostGenericFragment -> injector.injectTradingPostGeneric(fragment)
            is TradingPostProductDetailFragment -> injector.injectTradingPostProductDetail(fragment)
            is TradingPostHomeFragment -> injector.injectTradingPostHome(fragment)
            is TradingPostBrandListFragment -> injector.injectTradingPostBrandList(fragment)
            is TradingPostByBrandFragment -> injector.injectTradingPostByBrand(fragment)
            is TradingPostDropsFragment -> injector.injectTradingPostDrops(fragment)
            is SettingsFragment2 -> injector.injectSettings(fragment)
            is RegionPickerFragment -> injector.injectRegionPicker(fragment)
            is SingleArticleFragment -> injector.injectSingleArticle(fragment)
        }
    }
}

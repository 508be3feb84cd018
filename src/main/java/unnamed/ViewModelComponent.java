/*
 * Builds one Provider per view-model class and returns them, together with two providers taken
 * from the app-level component, as an immutable map keyed by fully qualified class name. Each
 * local provider is a ViewModelProvider holding the app component, the owning component and an
 * integer id. Its get switches on that id and constructs a new view model, fetching dependencies
 * from the app component's providers at that moment. The ids given in the constructor must match
 * the cases in get, because an unknown id throws AssertionError and a mismatched one returns the
 * wrong type through an unchecked cast.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.quarelix.android.common.BaseViewModel;
import com.google.common.collect.ImmutableMap;
import com.tallatia.editorial.generic.GenericViewModel;
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel;
import com.tallatia.editorial.pages.settings.SettingsParentViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel;
import com.tallatia.editorial.search.SearchScreenViewModel;
import com.tallatia.editorial.search.database.SearchDatabaseHelper;
import com.tallatia.editorial.viewmodel.GeneralListViewModel;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel;
import com.tallatia.editorial.viewmodel.NightModeSettingViewModel;
import com.tallatia.editorial.viewmodel.SplashScreenViewModel;
import com.tallatia.editorial.viewmodel.TopMenuNavigationViewModel;
import com.zensatix.sdk.clients.ZensatixClient;

import java.util.Map;
import javax.inject.Provider;

public final class ViewModelComponent extends BaseCallbackAdapter {
  /**
   * Set to this in the constructor and passed to every provider as its owner.
   */
  public final ViewModelComponent self;

  /**
   * Shared app-level component: providers read zensatixClient, mobileConfigCacheManager and other
   * dependencies from it on every get, and the map takes the bookmark and yourfeed providers from
   * it directly.
   */
  public final AppComponent singletonComponent;

  public final Navigator activityComponent;

  /**
   * Each Provider field below is assigned once in the constructor to a ViewModelProvider with its
   * own id, and getViewModelProviders reads it.
   */
  public Provider<BaseViewModel> baseViewModel;

  public Provider<GenericViewModel> genericViewModel;

  public Provider<TradingPostByBrandViewModel> tradingPostByBrandViewModel;

  public Provider<ArticleListViewModel> articleListViewModel;

  public Provider<TradingPostGenericActivityViewModel> tradingPostGenericActivityViewModel;

  public Provider<NewsFeedViewModel> newsFeedViewModel;

  public Provider<NightModeSettingViewModel> nightModeSettingViewModel;

  public Provider<TradingPostChooseCurrencyViewModel> tradingPostChooseCurrencyViewModel;

  public Provider<TopMenuNavigationViewModel> topMenuNavigationViewModel;

  public Provider<SearchScreenViewModel> searchScreenViewModel;

  public Provider<SplashScreenViewModel> splashScreenViewModel;

  public Provider<SettingsParentViewModel> settingsParentViewModel;

  public Provider<TradingPostRefineViewModel> tradingPostRefineViewModel;

  public Provider<TradingPostBrandListViewModel> tradingPostBrandListViewModel;

  public Provider<TradingPostDropsViewModel> tradingPostDropsViewModel;

  public Provider<TradingPostSearchViewModel> tradingPostSearchViewModel;

  public Provider<GeneralListViewModel> generalListViewModel;

  public ViewModelComponent(
      AppComponent singletonComponent,
      Navigator activityComponent,
      SectionData sectionDataParam,
      SettingsProvider settingsProviderParam,
      ColorUtils colorUtilsParam) {
    // Assigned before any provider is built, because each provider receives self as its owner.
    this.self = this;
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;


    // Ids run from 0 to 16 in alphabetical order of the simple class names, and each id must equal
    // the case in ViewModelProvider.get that builds that type; for example, id 6 reaches case 6,
    // which returns a SearchScreenViewModel.
    this.articleListViewModel =
        new ViewModelProvider<ArticleListViewModel>(
            singletonComponent, activityComponent, self, 0);
    this.baseViewModel = new ViewModelProvider<BaseViewModel>(singletonComponent, activityComponent, self, 1);
    this.generalListViewModel = new ViewModelProvider<GeneralListViewModel>(singletonComponent, activityComponent, self, 2);
    this.genericViewModel = new ViewModelProvider<GenericViewModel>(singletonComponent, activityComponent, self, 3);
    this.newsFeedViewModel = new ViewModelProvider<NewsFeedViewModel>(singletonComponent, activityComponent, self, 4);
    this.nightModeSettingViewModel = new ViewModelProvider<NightModeSettingViewModel>(singletonComponent, activityComponent, self, 5);
    this.searchScreenViewModel = new ViewModelProvider<SearchScreenViewModel>(singletonComponent, activityComponent, self, 6);
    this.settingsParentViewModel = new ViewModelProvider<SettingsParentViewModel>(singletonComponent, activityComponent, self, 7);
    this.splashScreenViewModel = new ViewModelProvider<SplashScreenViewModel>(singletonComponent, activityComponent, self, 8);
    this.topMenuNavigationViewModel = new ViewModelProvider<TopMenuNavigationViewModel>(singletonComponent, activityComponent, self, 9);
    this.tradingPostBrandListViewModel = new ViewModelProvider<TradingPostBrandListViewModel>(singletonComponent, activityComponent, self, 10);
    this.tradingPostByBrandViewModel = new ViewModelProvider<TradingPostByBrandViewModel>(singletonComponent, activityComponent, self, 11);
    this.tradingPostChooseCurrencyViewModel = new ViewModelProvider<TradingPostChooseCurrencyViewModel>(singletonComponent, activityComponent, self, 12);
    this.tradingPostDropsViewModel = new ViewModelProvider<TradingPostDropsViewModel>(singletonComponent, activityComponent, self, 13);
    this.tradingPostGenericActivityViewModel = new ViewModelProvider<TradingPostGenericActivityViewModel>(singletonComponent, activityComponent, self, 14);
    this.tradingPostRefineViewModel = new ViewModelProvider<TradingPostRefineViewModel>(singletonComponent, activityComponent, self, 15);
    this.tradingPostSearchViewModel = new ViewModelProvider<TradingPostSearchViewModel>(singletonComponent, activityComponent, self, 16);


  }

  @Override
  public Map<String, Provider<BaseModel>> getViewModelProviders() {
    // Guava's builderWithExpectedSize takes the size as a presizing hint; 19 matches the entries
    // put below, which are seventeen local providers plus two from singletonComponent.
    CollectionChecks.checkNonNegative(19, "expectedSize");
    // The raw builder type lets providers with different type arguments share one map declared
    // with Provider<BaseModel> values, without compile-time checks of those types.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(19);
    builder.put("com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel", articleListViewModel);
    builder.put("com.quarelix.android.common.BaseViewModel", baseViewModel);
    // This entry and the YourfeedViewModel one reuse singletonComponent's providers instead of a
    // local ViewModelProvider, so their get does not go through the id switch below.
    builder.put(
            "com.tallatia.editorial.pages.bookmark.BookmarkViewModel",
            singletonComponent.bookmarkViewModel);
    builder.put(
            "com.tallatia.editorial.viewmodel.GeneralListViewModel",
            generalListViewModel);
    builder.put("com.tallatia.editorial.generic.GenericViewModel", genericViewModel);
    builder.put("com.tallatia.editorial.viewmodel.NewsFeedViewModel", newsFeedViewModel);
    builder.put("com.tallatia.editorial.viewmodel.NightModeSettingViewModel", nightModeSettingViewModel);
    builder.put("com.tallatia.editorial.search.SearchScreenViewModel", searchScreenViewModel);
    builder.put("com.tallatia.editorial.pages.settings.SettingsParentViewModel", settingsParentViewModel);
    builder.put("com.tallatia.editorial.viewmodel.SplashScreenViewModel", splashScreenViewModel);
    builder.put("com.tallatia.editorial.viewmodel.TopMenuNavigationViewModel", topMenuNavigationViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel", tradingPostBrandListViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel", tradingPostByBrandViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel", tradingPostChooseCurrencyViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel", tradingPostDropsViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel", tradingPostGenericActivityViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel", tradingPostRefineViewModel);
    builder.put("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel", tradingPostSearchViewModel);
    builder.put(
            "com.tallatia.editorial.pages.settings.YourfeedViewModel",
            singletonComponent.yourfeedViewModel);
    // ImmutableMap.Builder.build throws IllegalArgumentException if two puts used the same key, so
    // each class name must appear only once; a new map is built on every call.
    return builder.build();
  }

  /**
   * Each instance stands for one view-model type through its id; get picks the matching
   * constructor and pulls dependencies from singletonComponent at call time.
   */
  public static final class ViewModelProvider<T> implements Provider<T> {
    public final AppComponent singletonComponent;

    /**
     * For the providers the enclosing constructor creates, owner.singletonComponent is the same
     * object as singletonComponent, so the cases that read through owner see the same
     * dependencies.
     */
    public final ViewModelComponent owner;

    /**
     * Chooses the branch in get; only 0 to 16 have a case.
     */
    public final int id;

    public ViewModelProvider(
        AppComponent singletonComponent,
        Navigator activityComponent,
        ViewModelComponent owner,
        int id) {
      this.singletonComponent = singletonComponent;
      this.owner = owner;
      this.id = id;
    }

    /**
     * The cast to T is unchecked, so an id paired with the wrong field type shows up only as a
     * ClassCastException where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: {
          // These cases set zensatixClient on the instance after construction rather than through
          // the constructor, so the field is filled before the model is returned.
          BaseViewModel model = new ArticleListViewModel(singletonComponent.mobileConfigCacheManager.get(), AppComponent.createLoggingWrapper(singletonComponent), AppContextProvider.provideContext(singletonComponent.application));
          model.zensatixClient = owner.singletonComponent.zensatixClient.get();
          owner.singletonComponent.userConfigHelper.get();
          return (T) model;
        }
        // Builds the base class itself and fills zensatixClient afterward, as case 0 does.
        case 1: {
          BaseViewModel model = new BaseViewModel(AppComponent.createLoggingWrapper(singletonComponent));
          model.zensatixClient = owner.singletonComponent.zensatixClient.get();
          owner.singletonComponent.userConfigHelper.get();
          return (T) model;
        }
        case 2:
          // createLoggingWrapper is called separately for each of the two constructor arguments.
          return (T)new GeneralListViewModel(AppComponent.createLoggingWrapper(singletonComponent), AppComponent.createLoggingWrapper(singletonComponent));
        case 3:
          // Needs the Application, four dependencies from singletonComponent, a WidgetBreakHelper
          // constructed on each call, and two logging wrappers.
          return (T)new GenericViewModel(AppContextProvider.provideApplication(singletonComponent.application), singletonComponent.zensatixClient.get(), singletonComponent.analyticsHelper.get(), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get(), new WidgetBreakHelper(), AppComponent.createLoggingWrapper(singletonComponent), AppComponent.createLoggingWrapper(singletonComponent));
        case 4:
          // Takes the same arguments as case 3 except the Application.
          return (T)new NewsFeedViewModel(singletonComponent.zensatixClient.get(), singletonComponent.analyticsHelper.get(), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get(), new WidgetBreakHelper(), AppComponent.createLoggingWrapper(singletonComponent), AppComponent.createLoggingWrapper(singletonComponent));
        case 5:
          // Cases 5, 7 and 9 construct their view models with no dependencies.
          return (T)new NightModeSettingViewModel();
        case 6:
          // A new SearchDatabaseHelper is built from the application context on each call, so
          // instances do not share one helper object here.
          return (T)new SearchScreenViewModel(singletonComponent.zensatixClient.get(), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get(), new SearchDatabaseHelper(AppContextProvider.provideContext(singletonComponent.application)));
        case 7:
          return (T)new SettingsParentViewModel();
        case 8:
          // Needs only zensatixClient and contentHelper from singletonComponent.
          return (T)new SplashScreenViewModel(singletonComponent.zensatixClient.get(), singletonComponent.contentHelper.get());
        case 9:
          return (T)new TopMenuNavigationViewModel();
        case 10: {
          // Built from the Application alone; zensatixClient is set on the field afterward, and
          // userConfigHelper and mobileConfigCacheManager are fetched before the return.
          TradingPostBrandListViewModel model = new TradingPostBrandListViewModel(AppContextProvider.provideApplication(singletonComponent.application));
          model.zensatixClient = owner.singletonComponent.zensatixClient.get();
          owner.singletonComponent.userConfigHelper.get();
          owner.singletonComponent.mobileConfigCacheManager.get();
          return (T) model;
        }
        case 11:
          return (T)new TradingPostByBrandViewModel(singletonComponent.zensatixClient.get(), AppComponent.createLoggingWrapper(singletonComponent));

        case 12:
          return (T)new TradingPostChooseCurrencyViewModel(AppContextProvider.provideApplication(singletonComponent.application), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get());
        case 13: {
          // Declared as BaseViewModel so the zensatixClient field can be set the same way as in
          // case 0 before the cast back to T.
          BaseViewModel model = new TradingPostDropsViewModel(singletonComponent.mobileConfigCacheManager.get(), AppComponent.createLoggingWrapper(singletonComponent));
          model.zensatixClient = owner.singletonComponent.zensatixClient.get();
          owner.singletonComponent.userConfigHelper.get();
          return (T) model;
        }
        case 14:
          // Takes the same two arguments as case 11.
          return (T)new TradingPostGenericActivityViewModel(singletonComponent.zensatixClient.get(), AppComponent.createLoggingWrapper(singletonComponent));
        case 15:
          // Takes the same three arguments as case 12: the Application, mobileConfigCacheManager
          // and userConfigHelper.
          return (T)new TradingPostRefineViewModel(AppContextProvider.provideApplication(singletonComponent.application), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get());
        case 16:
          // Needs zensatixClient, mobileConfigCacheManager, userConfigHelper and a logging
          // wrapper.
          return (T)new TradingPostSearchViewModel(singletonComponent.zensatixClient.get(), singletonComponent.mobileConfigCacheManager.get(), singletonComponent.userConfigHelper.get(), AppComponent.createLoggingWrapper(singletonComponent));
        default:
          // Thrown only for ids outside 0 to 16; the error message is the offending id.
          throw new AssertionError(id);
      }
    }

  }
}

/*
 * View-model factory. create() maps a requested class by its simple name to a view model built
 * from the AppComponent's providers. Two entries come straight from providers. The rest are
 * constructed anew on each call from provider values, a new WidgetBreakHelper, or logging
 * wrappers. The Application is resolved once per call and handed to the entries that take it.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import com.tallatia.editorial.generic.GenericViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.tallatia.editorial.search.SearchScreenViewModel;
import com.tallatia.editorial.search.database.SearchDatabaseHelper;
import com.tallatia.editorial.viewmodel.GeneralListViewModel;
import com.tallatia.editorial.viewmodel.NewsFeedViewModel;
import com.tallatia.editorial.viewmodel.SplashScreenViewModel;

public final class DataBridge implements BridgeComponent {
    public BridgeBinding binding;

    public SectionData scope;
    public final AppComponent source;
    public final Navigator sink;

    public DataBridge(AppComponent source, Navigator sink, Object unused) {
        this.source = source;
        this.sink = sink;
    }

    /**
     * Builds a view model of the key set from the app component's providers; the app-scoped ones
     * are shared. Answers null for a class built without arguments.
     */
    @Override
    public ViewModel create(Class<?> modelClass) {
        // Resolved on every call, even for cases that never use it.
        Application application = ContextProvider.provideApplication(source.application);
        // Matching on the simple name means classes with the same simple name in different
        // packages get the same view model. A renamed class falls through to null.
        switch (modelClass.getSimpleName()) {
            case "BookmarkViewModel":
                // Taken directly from its provider, unlike the cases below, which construct a new
                // instance on every call. Whether the provider shares one instance depends on its
                // binding.
                return source.bookmarkViewModel.get();
            case "YourfeedViewModel":
                return source.yourfeedViewModel.get();
            case "SplashScreenViewModel":
                return new SplashScreenViewModel(source.zensatixClient.get(), source.contentHelper.get());
            case "NewsFeedViewModel":
                // createLoggingWrapper is called twice here, once for each of the last two
                // constructor arguments.
                return new NewsFeedViewModel(source.zensatixClient.get(), source.loggingManagerHelper.get(),
                        source.mobileConfigCacheManager.get(), source.userConfigHelper.get(), new WidgetBreakHelper(),
                        AppComponent.createLoggingWrapper(source), AppComponent.createLoggingWrapper(source));
            case "GenericViewModel":
                return new GenericViewModel(application, source.zensatixClient.get(), source.loggingManagerHelper.get(),
                        source.mobileConfigCacheManager.get(), source.userConfigHelper.get(), new WidgetBreakHelper(),
                        AppComponent.createLoggingWrapper(source), AppComponent.createLoggingWrapper(source));
            case "SearchScreenViewModel":
                // A new SearchDatabaseHelper is wrapped around the application each time this view
                // model is created.
                return new SearchScreenViewModel(source.zensatixClient.get(), source.mobileConfigCacheManager.get(),
                        source.userConfigHelper.get(), new SearchDatabaseHelper(application));
            case "GeneralListViewModel":
                return new GeneralListViewModel(AppComponent.createLoggingWrapper(source), AppComponent.createLoggingWrapper(source));
            case "TradingPostBrandListViewModel":
                // This view model receives its client through a setter after construction, so the
                // client must be set before the model is returned.
                TradingPostBrandListViewModel brandListViewModel = new TradingPostBrandListViewModel(application);
                brandListViewModel.setClient(source.zensatixClient.get());
                return brandListViewModel;
            case "TradingPostByBrandViewModel":
                return new TradingPostByBrandViewModel(source.zensatixClient.get(), AppComponent.createLoggingWrapper(source));
            case "TradingPostDropsViewModel":
                return new TradingPostDropsViewModel(source.mobileConfigCacheManager.get(), AppComponent.createLoggingWrapper(source));
            case "TradingPostRefineViewModel":
                return new TradingPostRefineViewModel(application, source.mobileConfigCacheManager.get(), source.userConfigHelper.get());
            case "TradingPostChooseCurrencyViewModel":
                return new TradingPostChooseCurrencyViewModel(application, source.mobileConfigCacheManager.get(), source.userConfigHelper.get());
            case "TradingPostGenericActivityViewModel":
                return new TradingPostGenericActivityViewModel(source.zensatixClient.get(), AppComponent.createLoggingWrapper(source));
            case "TradingPostSearchViewModel":
                return new TradingPostSearchViewModel(source.zensatixClient.get(), source.mobileConfigCacheManager.get(),
                        source.userConfigHelper.get(), AppComponent.createLoggingWrapper(source));
            default:
                // Any class name not listed above gets null, which the caller has to handle.
                return null;
        }
    }
}

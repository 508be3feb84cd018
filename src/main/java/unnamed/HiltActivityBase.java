/*
 * Activity base that registers a HiltContextListener when constructed; inject runs SearchScreen
 * injection from the generated component at most once, so subclasses must be SearchScreen.
 */
package unnamed;

import com.tallatia.editorial.search.SearchScreen;

// Hilt base class for SearchScreen.
public abstract class HiltActivityBase extends AppActivity {
    public boolean injected = false;

    public HiltActivityBase() {
        super();
        addOnContextAvailableListener(new HiltContextListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            SearchScreenInjector injector = (SearchScreenInjector) generatedComponent();
            injector.injectSearchScreen((SearchScreen) this);
        }
    }
}

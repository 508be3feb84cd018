/*
 * Declares a single callback that supplies a SearchScreen's dependencies.
 */
package unnamed;

import com.tallatia.editorial.search.SearchScreen;

public interface SearchScreenInjector {
    public abstract void injectSearchScreen(SearchScreen searchScreen);
}

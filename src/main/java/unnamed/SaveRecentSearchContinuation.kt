/*
 * Saves the whitespace-trimmed query as a recent search, then calls trimTo with 5 once the insert
 * is done.
 */
package unnamed

import com.tallatia.editorial.search.SearchScreenViewModel

suspend fun SearchScreenViewModel.saveRecentSearch(query: String) {
    val repository = searchDatabaseHelper
    repository.database.recentSearchDao.insert(RecentSearch(query.trim()))
    repository.database.recentSearchDao.trimTo(5)
}

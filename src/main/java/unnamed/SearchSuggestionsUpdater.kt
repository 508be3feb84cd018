/*
 * Rebuilds the search screen's viewList on each invocation. In default mode it lists recent
 * searches and trending items under headers and ignores the argument; otherwise it lists a header
 * and the given suggestions, shows the container unless a search was submitted, and scrolls to the
 * top.
 */
package unnamed

import android.view.View
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.editorial.R

internal class SearchSuggestionsUpdater(private val screen: SearchScreen) :
    (ArrayList<String>) -> Unit {

    override operator fun invoke(suggestions: ArrayList<String>) {
        setSearchViewListVisibility(suggestions)
    }

    private fun setSearchViewListVisibility(suggestions: ArrayList<String>) {
        val viewModel = screen.viewModel
        if (viewModel.showingDefault) {
            screen.viewList.clear()

            // A null or empty list adds no header, so a section never appears without items.
            viewModel.recentSearches.value?.let { l ->
                if (l.isNotEmpty()) {
                    screen.viewList.add(Payload.Text(screen.getString(R.string.recent_searches)))
                    l.forEach {
                        screen.viewList.add(Payload.Data(it))
                    }
                }
            }

            viewModel.trendingSuggestions.value?.let { l ->
                if (l.isNotEmpty()) {
                    screen.viewList.add(Payload.Text(screen.getString(R.string.trending)))
                    l.forEach {
                        screen.viewList.add(Payload.Url(it))
                    }
                }
            }

            screen.binding.trendingSearchRecyclerView.adapter?.notifyDataSetChanged()
        } else {
            screen.viewList.clear()
            // Unlike default mode, this header is added even when suggestions is empty, giving a
            // header-only list.
            screen.viewList.add(Payload.Text(screen.getString(R.string.search_suggestions)))
            if (suggestions.isNotEmpty()) {
                suggestions.forEach {
                    screen.viewList.add(Payload.Url(it))
                }
            }
            // show the suggestion list only while the search isn't submitted
            if (!screen.searchSubmitted) {
                screen.binding.trendingSearchContainer.visibility = View.VISIBLE
            }

            screen.binding.trendingSearchRecyclerView.adapter?.notifyDataSetChanged()
            // Returns to the first row so the header is in view for the new results.
            screen.binding.trendingSearchRecyclerView.layoutManager?.scrollToPosition(0)
        }
    }
}

/*
 * Filters the fragment view model's brand list by a search string and posts the result to
 * itemsLiveData. An empty string republishes the full items list. Otherwise each brand key with at
 * least one case-insensitive name match is added, followed by its matching links.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import java.util.LinkedList

class BrandListFilter(private val fragment: TradingPostBrandListFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        with(fragment) {
            with(viewModel) {
                // Cleared on every call so results from an earlier query do not pile up in the
                // list that gets posted.
                pendingItems.clear()
                if (text.isEmpty()) {
                    itemsLiveData.postValue(items)
                } else {
                    brandLinks.keys.forEach { key ->
                        val filteredByKeyword = brandLinks[key]!!.filter { it.name.contains(text, true) }
                        if (filteredByKeyword.isNotEmpty()) {
                            // Keys with no matching link add nothing, so an empty group never
                            // shows up in the filtered list.
                            pendingItems.add(ItemViewObject(4, key))
                            LinkedList<ItemViewObject>().also { list ->
                                filteredByKeyword.forEach { linkWithSlug ->
                                    list.add(ItemViewObject(0, linkWithSlug))
                                }
                            }.apply { pendingItems.addAll(this) }
                        }
                    }

                    itemsLiveData.postValue(pendingItems)
                }
            }
        }
    }
}

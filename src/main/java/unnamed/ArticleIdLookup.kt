/*
 * Supplies stable item keys for a paged list: an article row is keyed by its article id, and any
 * other row by its position.
 */
package unnamed

import androidx.paging.compose.LazyPagingItems

class ArticleIdLookup(private val articleList: LazyPagingItems<AdapterItem>): (Int) -> Any {
    override fun invoke(it: Int): Any {
        // A null, not-yet-loaded entry falls through to else and returns the index.
        return when (val viewObject = articleList.itemSnapshotList[it]?.viewObject) {
            is ArticleHolderWrapper -> viewObject.holder.article.id
            else -> it
        }
    }
}

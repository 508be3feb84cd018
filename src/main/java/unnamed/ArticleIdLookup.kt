package unnamed

class ArticleIdLookup(private val articleList: PagedItemList<AdapterItem>): (Int) -> Any {
    override fun invoke(it: Int): Any {
        // Null or non-article rows return the position itself instead.
        return when (val viewObject = articleList.snapshotList()[it]?.getViewObject()) {
            is ArticleHolderWrapper -> viewObject.holder.article.id
            else -> it
        }
    }
}

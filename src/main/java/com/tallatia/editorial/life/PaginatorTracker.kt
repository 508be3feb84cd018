package com.tallatia.editorial.life

import com.quarelix.android.zensatix.drop.responses.models.DropData
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

/**
 * Remembers the ids of the articles already listed, so that a later page adds none of them twice.
 */
class PaginatorTracker {

    private val ids = HashSet<Long>()
    private val hypenetIds = HashSet<Long>()

    /** Forgets every id, for a list that starts again at page 1. */
    fun refresh() {
        ids.clear()
        hypenetIds.clear()
    }

    /** Returns the articles not seen before, in their order, and remembers them. */
    fun filterOutExistingArticlesFromPostsObject(articles: List<ArticleData>): ArrayList<ArticleData> {
        return articles.filterTo(ArrayList()) { ids.add(it.id) }
    }

    /** The same for drops, by their product id. */
    fun filterOutDropsObject(drops: List<DropData>): ArrayList<DropData> {
        return drops.filterTo(ArrayList()) { ids.add(it.id) }
    }

    /** The same for hypenet articles, whose ids are kept apart from the list's. */
    fun filterOutHypenetArticleObject(articles: List<HypenetArticle>): ArrayList<HypenetArticle> {
        return articles.filterTo(ArrayList()) { hypenetIds.add(it.id) }
    }
}

/*
 * Builds analytics bundles for articles, products and widget breaks and sends them through
 * AnalyticsLogger.logEvents as FirebaseAnalyticsEvent objects. Article events start from
 * buildArticleBundle and then add their own keys. List events slice the input, map each entry
 * through createLoggingObject and split the result into chunks, so each event covers a few items
 * with 1-based positions. logWidgetBreak first asks nextBoundary how far past selectBrand it may
 * go, then logs brands, drops or posts, or products, checked in that order.
 */
package unnamed

import android.os.Bundle
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

/**
 * A to of -1 means the end of the list; for example, five items with slice(2, -1) give indices 2
 * to 4.
 */
internal fun <T> List<T>.slice(from: Int, to: Int): List<T> = this.subList(from, if (to == -1) this.size else to)

/**
 * Fills the three keys shared by article events, writing an empty string for any null field so
 * every key is present.
 */
internal fun AnalyticsLogger.buildArticleBundle(loggable: ArticleLoggingObject): Bundle {
    val bundle = Bundle()
    bundle.putValue("ids", loggable.ids ?: "")
    bundle.putValue("blog_id", loggable.blogId ?: "")
    bundle.putValue("post_type", loggable.postType ?: "")

    return bundle
}

internal fun productBundle(product: ProductItems, productIndex: Int): Bundle {
    val bundle = Bundle()
    bundle.putValue("item_id", product.id)
    bundle.putValue("item_name", product.name)
    bundle.putValue("item_brand", product.brands.firstOrNull()?.code.toString())
    if (product.price.currency.isNotEmpty()) bundle.putValue("currency", product.price.currency)
    // The amount is divided by 100, so 1999 is logged as 19.99.
    bundle.putValue("price", (product.price.amount.toDouble() / 100))
    if (productIndex != -1) bundle.putValue("index", productIndex)

    return bundle
}

internal fun List<*>.joinValues() = this.joinToString(",")

internal fun AnalyticsLogger.logSelectArticle(loggable: LoggingFactory, index: Int, listName: String?) {
    val articleDto = loggable.createLoggingObject()

    logEvents(FirebaseAnalyticsEvent("select_article", buildArticleBundle(articleDto).also {
        // Positions are 1-based, so index 0 is logged as "1".
        it.putValue("position", (index + 1).toString())
        if (listName != null) it.putValue("list_name", listName)
    }))
}

internal fun AnalyticsLogger.logViewArticle(loggable: LoggingFactory, foundationRef: Foundation?) {
    val articleDto = loggable.createLoggingObject()

    logEvents(FirebaseAnalyticsEvent("view_article", buildArticleBundle(articleDto).also {
        it.putValue("title", articleDto.label ?: "")
        it.putValue("url", articleDto.url ?: "")

        // Find locale code
        articleDto.blogId?.toInt()?.let { blogId ->
            foundationRef?.getLocaleCodeByBlogId(blogId)?.let { code ->
                it.putValue("locale", code)
            }
        }

        // Categories, brands and tags are added only when present and non-empty; hype and comment
        // counts are added only when non-null.
        articleDto.categories?.takeIf { it.isNotEmpty() }?.let { value ->
            it.putValue("categories", value)
        }

        articleDto.brand?.takeIf { it.isNotEmpty() }?.let { value ->
            it.putValue("brands", value)
        }

        articleDto.tags?.takeIf { it.isNotEmpty() }?.let { value ->
            it.putValue("tags", value)
        }

        articleDto.numberOfHypes?.let { value ->
            it.putValue("number_of_hypes", value)
        }
        articleDto.numberOfComments?.let { value ->
            it.putValue("number_of_comments", value)
        }
    }))
}

/**
 * Logs one view_article_list event per chunk of items, from index projects up to vertical (-1
 * means the end), with 3 items per chunk for collections and 10 otherwise.
 */
internal fun AnalyticsLogger.logViewList(loggableList: List<LoggingFactory>, projects: Int, url: String? = null, label: String? = null, listName: String? = null, vertical: Int = -1, isCollection: Boolean = false) {
    var logStringStartingPosition = projects
    loggableList.slice(projects, vertical).map { it.createLoggingObject() }
        .chunked(if (isCollection) 3 else 10) { loggingObjectListChunk ->
            logEvents(FirebaseAnalyticsEvent("view_article_list", Bundle().also {
                it.putValue("ids", loggingObjectListChunk.map { it.ids }.joinValues())
                it.putValue("blog_id", loggingObjectListChunk.map { it.blogId }.joinValues())
                it.putValue("post_type", loggingObjectListChunk.map { it.postType }.joinValues())
                // Positions continue across chunks: with projects 2 and chunks of 3, the first
                // event gets "3,4,5" and the second "6,7,8".
                it.putValue("position", (0 until loggingObjectListChunk.size).map { index ->
                    (index + logStringStartingPosition) + 1
                }.joinValues())
                it.putValue("url", url ?: "")
                if (listName != null) it.putValue("list_name", listName)
                if (label != null) it.putValue("label", label)
            }))

            // Advanced after each chunk so the next chunk continues the numbering; chunked calls
            // this lambda on the chunks in order.
            logStringStartingPosition += loggingObjectListChunk.size
        }
}

/**
 * Returns the end index it logged up to, or -1 when the range is rejected and nothing is logged.
 */
internal fun AnalyticsLogger.logWidgetBreak(widgetBreaks: WidgetBreaks, openInBrowser: Int, selectBrand: Int, totalItems: Int, length: Long?): Int {
    val constraints = 3

    // Example: totalItems 10, openInBrowser 4 and selectBrand 0 step through 3 to 6, the first
    // value above 4, so indices 0 to 5 are logged.
    val maxBrandIndex = nextBoundary(totalItems, openInBrowser, constraints, selectBrand)
    // The range must start inside the list, end no later than totalItems and hold at least one
    // item; a -1 from nextBoundary fails the second test.
    val isAllowedBreak = (selectBrand in 0 until totalItems) && (maxBrandIndex in 0..totalItems) && (selectBrand < maxBrandIndex)

    if (!isAllowedBreak) {
        return -1
    }

    // Content -> Articles, Drops, Brands or Products
    val eventContent: Pair<String, List<Pair<String, String>>> = when {
        widgetBreaks.brandsItems.isNotEmpty() -> {
            val brandChunks = ArrayList<Pair<String, String>>()
            var ids = ""
            var positions = ""
            var chunkSize = 0

            // Group brand ids and their positions in chunks of three
            widgetBreaks.brandsItems.slice(selectBrand, maxBrandIndex).forEachIndexed { index, brand ->
                val termId = brand.termId.toString()
                val position = selectBrand + 1 + index

                // Zero starts the first chunk, three closes the current chunk and starts a new
                // one, and any other count appends. With selectBrand 0, seven brands give
                // positions "1,2,3", "4,5,6" and "7".
                when (chunkSize) {
                    0 -> {
                        chunkSize++
                        positions = position.toString()
                        ids = termId
                    }
                    constraints -> {
                        brandChunks.add(ids to positions)
                        positions = position.toString()
                        chunkSize = 1
                        ids = termId
                    }
                    else -> {
                        chunkSize++
                        ids = "$ids,$termId"
                        positions = "$positions,$position"
                    }
                }
            }
            // Adds the last chunk, which the loop never adds itself.
            if (ids.isNotEmpty()) brandChunks.add(ids to positions)

            "view_brand_list" to brandChunks
        }
        (widgetBreaks.dropsItems.isNotEmpty() || widgetBreaks.postItems.isNotEmpty()) -> {
            val listName = "widget_break_${widgetBreaks.display}".formatListName()

            // Drops take precedence over posts and go out in chunks of 3 over the same range; the
            // empty name returned afterwards keeps the final loop from logging again.
            logViewList(
                loggableList = widgetBreaks.dropsItems.ifEmpty { widgetBreaks.postItems },
                projects = selectBrand,
                url = widgetBreaks.href,
                label = "Widget Break",
                listName = listName,
                vertical = maxBrandIndex,
                isCollection = true,
            )

            "" to emptyList()
        }
        widgetBreaks.productItems.isNotEmpty() -> {
            // Log products as view_item_list event
            val eventName = "view_item_list"
            // A non-null length supplies the list id; otherwise the formatted display name serves
            // as both id and name.
            val dropId = length?.let { "widget_break_$it" }
            val adpName = "widget_break_${widgetBreaks.display}"
                .formatListName()

            logEvents(FirebaseAnalyticsEvent(eventName, Bundle().also {
                it.putValue("item_list_id", dropId ?: adpName)
                it.putValue("item_list_name", adpName)

                // Each product bundle repeats the list id and name and carries a 1-based position,
                // e.g. selectBrand 3 and index 0 give 4.
                val items = widgetBreaks.productItems.slice(selectBrand, maxBrandIndex).mapIndexed { index, item ->
                    val position = (selectBrand + 1) + index

                    return@mapIndexed productBundle(item, position).also { bundle ->
                        bundle.putValue("item_list_name", adpName)
                        bundle.putValue("item_list_id", dropId ?: adpName)
                    }
                }

                it.putValue("items", items)
            }))

            "" to emptyList()
        }
        else -> "" to emptyList()
    }

    // Don't log event if there's no content
    if (eventContent.first.isNotEmpty()) {
        // Sends one event per brand chunk, carrying that chunk's comma-joined ids and positions.
        for (content in eventContent.second) {
            logEvents(FirebaseAnalyticsEvent(eventContent.first, Bundle().also {
                it.putValue("ids", content.first)
                it.putValue("url", widgetBreaks.href)
                it.putValue("position", content.second)
                it.putValue("label", "Widget Break")
                it.putValue("list_name", "widget_break_${widgetBreaks.display}".formatListName())
            }))
        }
    }

    return maxBrandIndex
}

/**
 * Returns the first startAt + k*multipleOf (k at least 1) that is above current, capped at
 * maxCount, or -1 when maxCount is not positive or current is negative. With startAt 0, current 4,
 * multipleOf 3 and maxCount 5, the loop reaches 6 and the cap gives 5.
 */
internal fun nextBoundary(maxCount: Int, current: Int, multipleOf: Int, startAt: Int) = run {
    if (maxCount > 0 && current >= 0) {
        var numberThatReachesBoundary = startAt + multipleOf
        while (numberThatReachesBoundary <= current) {
            numberThatReachesBoundary += multipleOf
        }

        return@run if (numberThatReachesBoundary <= maxCount) numberThatReachesBoundary else maxCount
    } else {
        -1
    }
}

/*
 * Keeps editorial articles in process-wide memory and exposes their slides as one flat list.
 * Incoming articles pass through filterSupportedSlides, which drops any article using an
 * unsupported template, appends the rest to an observable list and clears the flattened cache.
 * getSlideCache then rebuilds that cache lazily, and getButtonUrl reads from it by flat index. A
 * listener registered at init emits a preview navigation event when a batch is inserted at
 * position 0.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.quarelix.android.common.models.hypenet.TransformedHypenetArticle as TransformedArticle
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide as ArticleSlide
import com.tallatia.editorial.NavigationBus
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle
import java.util.ArrayList

object HypenetSlideCache {
    private var slideCache: TransformedArticle? = null
    private var selectedIndex = 1
    private var articlesLoaded = false
    /**
     * Bounded by total bitmap bytes rather than entry count, because sizeOf reports each bitmap's
     * byteCount; the limit is 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(2 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }
    /**
     * An article is kept only if every one of its slides uses one of these template names.
     */
    private val supportedTemplates = listOf<String>("text_template", "image_template_text_left", "image_template_text_right")
    private val articles = ObservableArrayList<HypenetArticle>()
    private val pendingItems = mutableListOf<Any>()
    private var currentQuery = ""
    val savedSlideIndexes = mutableMapOf<Int, Int>()

    /**
     * Flattens every slide of every article into one list, built on the first call after the
     * articles change; filterSupportedSlides clears slideCache so added articles appear in it.
     */
    fun getSlideCache(): TransformedArticle {
        if (slideCache == null) {
            val list = arrayListOf<ArticleSlide>()
            for (article in articles) {
                for (slide in article.slides.orEmpty()) {
                    list.add(ArticleSlide(article.id,
                            article.blogId,
                            article.title,
                            article.date,
                            article.postType,
                            article.links,
                            slide)
                    )
                }
            }
            slideCache = TransformedArticle(list)
        }
        return slideCache!!
    }

    /**
     * The index refers to the flattened slide list, so an index outside it throws; a missing
     * button config or URL yields an empty string.
     */
    fun getButtonUrl(slideIndex: Int): String {
        val item = getSlideCache().slides[slideIndex].slide
        return item.buttonConfig?.url ?: ""
    }

    fun filterSupportedSlides(receivedArticles: ArrayList<HypenetArticle>) {
        val iterator = receivedArticles.listIterator()
        while (iterator.hasNext()) {
            // Articles whose slides are null skip the check and are kept.
            val slides = iterator.next().slides ?: continue
            for (slide in slides) {
                if (supportedTemplates.contains(slide.template).not()) {
                    // A single unsupported slide removes the whole article from the caller's own
                    // list; break stops a second remove on the same element, which the iterator
                    // would reject.
                    iterator.remove()
                    break
                }
            }
        }
        // Appending reports the old size as positionStart to onItemRangeInserted.
        articles.addAll(receivedArticles)
        slideCache = null
    }

    init {
        articles.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<HypenetArticle>>() {
            override fun onChanged(sender: ObservableArrayList<HypenetArticle>?) {
                //ignore
            }

            override fun onItemRangeChanged(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                //ignore
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                // With only addAll appending, a batch starts at 0 only when the list was empty, so
                // articles[0] exists; if 3 articles are already present, the next batch starts at
                // 3 and emits nothing.
                if (positionStart == 0) {
                    if (articles[0].title.length > 0) {
                        NavigationBus.emitNavigation(NavigationBus.NavigationAction.updatePreview)
                    }
                }
            }

            override fun onItemRangeMoved(sender: ObservableArrayList<HypenetArticle>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                //ignore
            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                //ignore
            }
        })
    }
}

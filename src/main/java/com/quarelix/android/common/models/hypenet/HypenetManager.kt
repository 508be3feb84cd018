/*
 * Singleton that holds the Hypenet feed: loaded articles, paging fields, a bitmap cache, an Int
 * map and the seen-post list. addAll filters incoming articles by slide template and appends them
 * to data. The change callback on data posts a preview update on inserts at index 0.
 * getTransformedArticle flattens data into slides, and buttonUrl reads from that flat list.
 */
package com.quarelix.android.common.models.hypenet

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.tallatia.editorial.HypenetEventAction
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

object HypenetManager {
    var TAG: String = this::class.java.simpleName
    val ARG_LAST_READ_POSITION = "arg_last_read_position"
    val supportedTemplateList = listOf("text_template",
            "image_template_text_left", "image_template_text_right")
    var data: ObservableArrayList<HypenetArticle> = ObservableArrayList()
    var canLoadMore: Boolean = false
    /**
     * Paging state: initLoadingConfig sets currentPage back to 1 and this back to empty, and
     * leaves canLoadMore unchanged.
     */
    var nextPageUrl: String? = ""
    var currentPage = 1
    /**
     * Reached only through put, get and clearCache, and never set to null here, so the !! in put
     * and get cannot throw.
     */
    private var hypeNetCache: MutableMap<Int, Int>? = mutableMapOf()
    var transformedHypenetArticle: TransformedHypenetArticle? = null
    var lastReadArticlePosition = 0

    //this is to store all the seen post
    var allSeenPostList: MutableList<HypenetEntry> = mutableListOf()

    /**
     * sizeOf counts each bitmap by its byte size, so this limits the cache in bytes,
     * not the number of entries.
     */
    val memCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(2 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    fun put(key: Int, value: Int) {
        hypeNetCache!!.put(key, value)
    }

    fun get(key: Int): Int? {
        return hypeNetCache!!.get(key)
    }

    fun addAll(list: ArrayList<HypenetArticle>) {
        //screen out the item that is not in the supportedTemplate
        var iterator = list.listIterator()
        Log.d(TAG, "data size iterator= ${list.size}")

        // The list is filtered in place. An article is dropped if any one slide has a template
        // outside supportedTemplateList, so slides text_template and video_template remove the
        // whole article.
        while(iterator.hasNext()){
            val item = iterator.next()
            // An article with no slides list has nothing to show, so it is dropped too.
            val slides = item.slides ?: run { iterator.remove(); continue }
            for(slide in slides){
                if(slide.template !in supportedTemplateList) {
                    iterator.remove()
                    break
                }
            }
        }
        data.addAll(list)
        // Cleared so the next getTransformedArticle takes in the added articles.
        transformedHypenetArticle = null
        Log.d(TAG, "data size= ${data.size}")
    }

    init {
        data.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<HypenetArticle>>() {
            override fun onChanged(sender: ObservableArrayList<HypenetArticle>?) {
                //do nothing
            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range removed")
            }

            override fun onItemRangeMoved(sender: ObservableArrayList<HypenetArticle>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
                //do nothing
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range inserted, positionStart= $positionStart")
                // Only an insertion at index 0 posts updatePreview, such as the first page after
                // initLoadingConfig cleared data, and only when the first title is non-empty.
                if(positionStart == 0) {
                    if(data[0].title.isNotEmpty()) {
                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.updatePreview)
                    }
                }
            }

            override fun onItemRangeChanged(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range changed, positionStart= $positionStart")
            }
        })
    }

    fun getTransformedArticle(): TransformedHypenetArticle {
        // Built from data, one entry per slide, copying its article's fields. It is rebuilt after
        // addAll or initLoadingConfig clears it.
        return transformedHypenetArticle ?: {
            val slides = arrayListOf<TransformedHypenetSlide>()
            // Example: articles with 2 and 3 slides give 5 flat slides, indices 0-1 from the first
            // article and 2-4 from the second.
            data.forEach { article ->
                article.slides.forEach { slide->
                    slides.add(TransformedHypenetSlide(article.id, article.blogId, article.title, article.date,
                            article.postType, article.links, slide))
                }
            }
            transformedHypenetArticle = TransformedHypenetArticle(slides)
            transformedHypenetArticle!!
        }()
    }

    fun buttonUrl(position: Int): String {
        // position indexes the flattened slides, not data; a missing button config or url yields
        // an empty string.
        return getTransformedArticle().slides[position].slide.buttonConfig?.url.orEmpty()
    }

    fun getTickerTitle(numberOfArticles: Int): String {
        var tickerTitle = ""
        // Joins the tickerTitle of the first numberOfArticles articles with eight spaces, and null
        // or empty titles add nothing. With titles A and B and n=2, the result is A, eight spaces,
        // then B. A numberOfArticles above data.size throws.
        for(x in 0 until numberOfArticles) {
            tickerTitle += if(data[x].embedPayload.tickerTitle.isNullOrEmpty()) "" else data[x].embedPayload.tickerTitle
            if(x < numberOfArticles-1) {
                tickerTitle += "        "
            }
        }
        return tickerTitle
    }

    fun saveSeenPostEntry(entry: HypenetEntry) {
        // contains uses HypenetEntry.equals, so a second entry with the same postId is ignored
        // even if its timestamp differs. The sort keeps the list newest first.
        if(!allSeenPostList.contains(entry)) { //just make sure if the item existed in the list
            allSeenPostList.add(entry)
        }
        if(allSeenPostList.size > 1) {
            allSeenPostList.sortWith(compareByDescending { it.postTimestamp })
        }
    }

    fun getFirst100SeenPostId(): ArrayList<Long>? {
        //return first 100 seen post id
        return if(allSeenPostList.isEmpty()) null else arrayListOf<Long>().apply{
            allSeenPostList.take(100).forEach {
                this.add(it.postId)
            }
        }
    }

    fun initLoadingConfig() {
        currentPage = 1
        nextPageUrl = ""
        data.clear()
        transformedHypenetArticle = null
    }

    fun clearCache() {
        hypeNetCache?.clear()
    }

    /**
     * Also clears the Int map; memCache bitmaps and allSeenPostList are kept.
     */
    fun reset() {
        initLoadingConfig()
        clearCache()
    }
}

/*
 * Flattens an ordered map of section keys to section data into one list of ItemViewObjects. Each
 * map set on tabSelectionsLiveData makes stateLiveData rebuild the whole list and publish it in a
 * new ResponseDataWrapper. Drops sections, keys 20 and 13, expand into several items. Other
 * sections become one item each, and null sections are skipped.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import com.zensatix.sdk.clients.ZensatixClient
import java.util.LinkedList
import unnamed.ArticleLoggableViewModel
import unnamed.DropListType
import unnamed.DropsHeaderData
import unnamed.ItemViewObject
import unnamed.ListUpdateSink
import unnamed.ResponseDataWrapper
import unnamed.SeeMoreData
import unnamed.hasContent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostByBrandViewModel(
        val zensatixClient: ZensatixClient,
        articleLoggableHelper: ListUpdateSink,
) : ArticleLoggableViewModel(articleLoggableHelper, null) {

    val tag = "TradingPostByBrandViewModel"

    /** The URL of the last request that answered with an error status. */
    var requestUrl = ""

    var brandSlug = ""
    var brandName = ""
    var brandTitle = ""

    private val tabSelections = lazy(TabSelectionsProvider)
    /**
     * Starts out holding the same map instance that tabSelections built, with every section null,
     * so the first rebuild yields an empty list.
     */
    val tabSelectionsLiveData = MutableLiveData<LinkedHashMap<Int, Any?>>(tabSelections.value)
    val stateLiveData = MediatorLiveData<ResponseDataWrapper>()
    val lastLoadedDrops by lazy(NullStateProvider)
    val receivedItemCount by lazy(ZeroStateProvider)
    val itemCount by lazy(ZeroIntStateProvider)
    val loadedDrops by lazy(ListStateProvider)

    init {
        // This empty wrapper is the value only until stateLiveData gets an active observer. The
        // source then delivers its current map, which replaces it.
        stateLiveData.value = ResponseDataWrapper()
        // On each change of the section map, every non-null section is appended in map order to
        // a new list, and that list is wrapped.
        stateLiveData.addSource(tabSelectionsLiveData) {
            val sectionList = LinkedList<ItemViewObject>()
            val responseMap = it.map {
                val list: LinkedList<ItemViewObject>? = sectionList
                if(it.value != null && list != null) {
                    // drops lists get a header, their items and a see-more entry
                    if (it.key == 20 || it.key == 13) {
                        // The same type goes into both the header and the see-more entry of a
                        // section.
                        val type =  if (it.key == 20) DropListType.RELEASED_DROPS else DropListType.UPCOMING_DROPS
                        // The casts throw if a value under key 20 or 13 is not a
                        // TradingPostsObject.
                        val hasContent = (it.value as TradingPostsObject).hasContent()
                        val totalCount = (it.value as TradingPostsObject).total
                        list.add(ItemViewObject(24, DropsHeaderData(totalCount, type, hasContent))) // add header item
                        (it.value as TradingPostsObject).items?.let { tradings -> list.addAll(tradings.map { item -> ItemViewObject(18, item) }) }
                        list.add(ItemViewObject(23, SeeMoreData((it.value as TradingPostsObject).links.seeMore, type, hasContent)))  // add see more item
                    } else {
                        // The section key doubles as the item type, so a value under key 7 becomes
                        // ItemViewObject(7, value).
                        list.add(ItemViewObject(it.key, it.value))
                    }
                    list
                } else {
                    null
                }
            }
            val data = sectionList
            // Each rebuild publishes a new wrapper, and the previous state is dropped.
            stateLiveData.value = ResponseDataWrapper(data = data)
        }
    }

    /**
     * These providers are passed to lazy(). Each one builds its LiveData on first access, starting
     * at null, 0, 0 and an empty list respectively.
     */
    private object NullStateProvider : Function0<MutableLiveData<List<TradingPostData>?>> {
        override fun invoke(): MutableLiveData<List<TradingPostData>?> = MutableLiveData<List<TradingPostData>?>(null)
    }

    private object ZeroStateProvider: Function0<MutableLiveData<Int>> {
        override fun invoke(): MutableLiveData<Int> = MutableLiveData(0)
    }

    private object ZeroIntStateProvider: Function0<MutableLiveData<Int>> {
        override fun invoke(): MutableLiveData<Int> = MutableLiveData(0)
    }

    private object ListStateProvider : Function0<MutableLiveData<ArrayList<TradingPostData>>> {
        override fun invoke(): MutableLiveData<ArrayList<TradingPostData>> = MutableLiveData(ArrayList<TradingPostData>())
    }

    /**
     * The insertion order here, 7, 4, 10, 11, 12, 13, 20, 16, sets the order of sections in the
     * built list.
     */
    private object TabSelectionsProvider : Function0<LinkedHashMap<Int, Any?>> {
        override fun invoke(): LinkedHashMap<Int, Any?> {
            return linkedMapOf<Int, Any?>(
                    7 to null,
                    4 to null,
                    10 to null,
                    11 to null,
                    12 to null,
                    13 to null,
                    20 to null,
                    16 to null
            )
        }
    }
}

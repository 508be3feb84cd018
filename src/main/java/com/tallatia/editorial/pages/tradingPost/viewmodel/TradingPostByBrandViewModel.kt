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
import unnamed.SlugUtils
import unnamed.bv2
import unnamed.e23

class TradingPostByBrandViewModel(
        private val zensatixClient: ZensatixClient,
        articleLoggableHelper: ListUpdateSink,
) : ArticleLoggableViewModel(articleLoggableHelper, null) {

    private val tag = "TradingPostByBrandViewModel"

    var brandSlug = ""
    var brandName = ""
    var brandTitle = ""

    private val tabSelections = lazy(TabSelectionsProvider)
    /**
     * Reading value creates the section map right away. It becomes the initial value, so the
     * mapping below runs against it.
     */
    private val tabSelectionsLiveData = e23<LinkedHashMap<Int, Any?>>(tabSelections.value)
    private val stateLiveData = bv2<ResponseDataWrapper>()
    private val loadingState = lazy(NullStateProvider)
    private val pageIndex = lazy(ZeroStateProvider)
    private val sortIndex = lazy(ZeroIntStateProvider)
    private val selectedBrands = lazy(ListStateProvider)

    init {
        stateLiveData.m(ResponseDataWrapper())
        // On each change of the section map, every non-null section is appended in map order to
        // the current list in place, and the same list is wrapped again.
        stateLiveData.n(tabSelectionsLiveData) {
            val responseMap = it.map {
                val list = stateLiveData.d()?.data
                if(it.value != null && list != null) {
                    // drops lists get a header, their items and a see-more entry
                    if (it.key == 20 || it.key == 13) {
                        val type =  if (it.key == 20) DropListType.RELEASED_DROPS else DropListType.UPCOMING_DROPS
                        val dropItem = SlugUtils.hasMore(it.value as TradingPostsObject)
                        val totalCount = (it.value as TradingPostsObject).total
                        list.add(ItemViewObject(24, DropsHeaderData(totalCount, type, dropItem))) // add header item
                        (it.value as TradingPostsObject).items?.let { tradings -> list.addAll(tradings.map { item -> ItemViewObject(18, item) }) }
                        list.add(ItemViewObject(23, SeeMoreData((it.value as TradingPostsObject).links.seeMore, type, dropItem)))  // add see more item
                    } else {
                        // Other sections become a single entry whose view type is the key itself.
                        list.add(ItemViewObject(it.key, it.value))
                    }
                    list
                } else {
                    null
                }
            }
            val currentValue = stateLiveData.d()
            val data = currentValue?.data ?: LinkedList<ItemViewObject>()
            stateLiveData.m(ResponseDataWrapper(data = data))
        }
    }

    private object NullStateProvider : Function0<e23<String>> {
        override fun invoke(): e23<String> = e23<String>(null)
    }

    private object ZeroStateProvider: Function0<e23<Int>> {
        override fun invoke(): e23<Int> = e23(0)
    }

    private object ZeroIntStateProvider: Function0<e23<Int>> {
        override fun invoke(): e23<Int> = e23(0)
    }

    private object ListStateProvider : Function0<e23<ArrayList<String>>> {
        override fun invoke(): e23<ArrayList<String>> = e23(ArrayList<String>())
    }

    /**
     * Insertion order fixes the section order 7, 4, 10, 11, 12, 13, 20, 16. Every section starts
     * null, so it adds nothing until it is filled.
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

/*
 * Builds a list state as a MediatorLiveData that starts with an empty ResponseDataWrapper and
 * listens to a local controller map holding two keys. Each non-null map entry edits the current
 * item list in place. A post batch under JSPostKey is appended and followed by a trailing
 * viewType-2 item. A JSKey value is added only when the list is empty. The edited list is then
 * republished in a new wrapper. As with any MediatorLiveData, the source callback runs only while
 * the state has an active observer.
 */
package com.tallatia.editorial.pages.catelog.viewModel

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import unnamed.ArticleLoggableViewModel
import unnamed.ItemViewObject
import unnamed.ListUpdateSink
import unnamed.MobileConfigCache
import unnamed.PageTracker
import unnamed.ResponseDataWrapper

open class ArticleListViewModel (mobileConfigCacheManager: MobileConfigCache,
                            articleLoggableHelper: ListUpdateSink,
                            context: Context
): ArticleLoggableViewModel(articleLoggableHelper, null) {
    /**
     * javaClass gives the runtime class, so each subclass of this open class gets its own tag.
     */
    val tag: String = javaClass.simpleName

    /**
     * These keys are also passed as the first argument of the ItemViewObjects built from their
     * values.
     */
    private val JSKey = 7
    private val JSPostKey = 0

    init {
        // Live values created on construction but not retained
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    private val itemsLazy by lazy { PageTracker() }

    val state: MediatorLiveData<ResponseDataWrapper> = MediatorLiveData<ResponseDataWrapper>().also {
        it.value = ResponseDataWrapper()

        // LinkedHashMap keeps insertion order, so JSKey is always handled before JSPostKey within
        // one callback.
        val JSControllerHashMap = LinkedHashMap<Int, Any?>().apply {
            put(JSKey, null)
            put(JSPostKey, null)
        }

        val articleController = MutableLiveData(JSControllerHashMap)

        // Runs only when the current state already has a data list; value.map is used only for its
        // side effects and its result is discarded.
        it.addSource(articleController) { value ->
            state.value?.data?.also { items ->
                value.map map@{
                    val k = it.key
                    val targetValue = it.value
                    if (targetValue == null) {
                        return@map
                    }else {
                        // Dropping a trailing viewType-2 item keeps at most one at the end; e.g.
                        // [p1, p2, T] with a new batch [p3] becomes [p1, p2, p3, T].
                        if (items.isNotEmpty() && (items.last().viewType == 2)){
                            items.removeLast()
                        }

                        if (k == JSPostKey) {
                            // The value must be an ArrayList; any other type makes the cast throw
                            // ClassCastException.
                            for (i in 0..(targetValue as ArrayList<*>).size - 1) {
                                items.add(ItemViewObject(k, targetValue[i]))
                            }
                            items.add(ItemViewObject(2, null))
                        }

                        // Example: with both keys set and an empty list, JSKey adds its item
                        // first, then JSPostKey appends the posts and the trailer after it.
                        if(k == JSKey) {
                            items.isEmpty().let {
                                if (it) items.add(ItemViewObject(k, targetValue)) else return@map
                            }
                        }
                    }
                }

                // Wrapping the mutated list in a new object makes the assignment notify observers.
                state.value = ResponseDataWrapper(data = items)
            }
        }
    }
}

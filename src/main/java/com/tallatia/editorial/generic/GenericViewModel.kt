/*
 * Holds the state shared by the generic-response activity and the pages it opens: the fetched
 * response, article data for the article page, list and menu LiveData, and related-article
 * settings the activity writes in onCreate. The content region, its mobile config and the tablet
 * flag are read once at construction. Menu items are built in menuState by merging keyed sources
 * into one list.
 */
package com.tallatia.editorial.generic

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.Pair
import unnamed.AnalyticsUserTracker
import unnamed.ArticleLoggableViewModel
import unnamed.AuthPreferences
import unnamed.ItemViewObject
import unnamed.Language
import unnamed.ListUpdateSink
import unnamed.MobileConfigCache
import unnamed.PageTracker
import unnamed.ResponseDataWrapper
import unnamed.WidgetBreakHelper

class GenericViewModel(
    application: Application,
    val zensatixClient: ZensatixClient,
    val loggingManagerHelper: AnalyticsUserTracker,
    val mobileConfigCacheManager: MobileConfigCache,
    val userConfigHelper: AuthPreferences,
    val featureConfig: WidgetBreakHelper,
    articleLoggableHelper: ListUpdateSink,
    featureBannerArticleLoggableHelper: ListUpdateSink
) : ArticleLoggableViewModel(articleLoggableHelper, featureBannerArticleLoggableHelper) {

    /**
     * Set only when a post has a non-empty related-posts list; call hasRelatedArticles before
     * reading it, because reading it unset throws.
     */
    lateinit var relatedArticleList: ArrayList<RelatedPost>

    /**
     * Both stay 0 until the activity overwrites them from mobile config.
     */
    var relatedPageIndex = 0
    var relatedPageCount = 0

    private val logTag = "GenericViewModel"

    // Article Page
    val articleLiveData = MutableLiveData<SingleArticle>()
    val articleBreaksLiveData = MutableLiveData<Pair<SingleArticle, ArrayList<WidgetBreaks>>>()
    val articleExtraLiveData = MutableLiveData<Any>()
    /**
     * The image the article page saves on a long press.
     */
    var imageUrl = ""
    /**
     * Null here means the fetch failed or returned no body.
     */
    val genericResponseLiveData =  MutableLiveData<GenericResponse?>()

    // List Page
    val postsLiveData = MutableLiveData<PostsResponse>()
    val listExtraLiveData = MutableLiveData<Any>()

    val menuState = MediatorLiveData<ResponseDataWrapper>().apply {
        value = ResponseDataWrapper()
    }

    val menuItemsLiveData = MutableLiveData<PagingData<ItemViewObject>>()

    val widgetBreakPosition = MutableLiveData<Int>()
    /**
     * Created on first access; with no replay, an emit while nothing collects is not kept.
     */
    val sharedFlow by lazy { MutableSharedFlow<Boolean>() }

    var feedName = ""
    var tabName = ""
    var url = ""

    var job = Job()

    val menuItems = MutableLiveData<ArrayList<MenuItem>>()
    val menuExtraLiveData = MutableLiveData<Any>()

    val selectedRegion: Language = Language.fromKey(userConfigHelper.getContentRegion())
    /**
     * Construction throws if the config cache has no foundation, because of the non-null
     * assertion.
     */
    val regionConfig: Any = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)

    var isTablet = HBUtil.isTablet(application.applicationContext)

    val stateChannel by lazy { PageTracker() }

    var isRelatedEnabled = true


    init {
        // Rebuilds the menu item list from the keyed sources: key 0 holds a list, key 7 a single item
        menuState.addSource(MutableLiveData<LinkedHashMap<Int, Any?>>(LinkedHashMap<Int, Any?>().apply {
            put(7, null)
            put(0, null)
        })) { map ->
            menuState.value?.data?.let { main  ->
                map.map { (key, data) ->
                    data?.let {
                        // A trailing item with viewType 2 is dropped before each source appends.
                        // With main = [A, T], where T is that trailing item, and key 0 holding [x,
                        // y], the result is [A, x, y, ItemViewObject(2, null)].
                        if (main.isNullOrEmpty().not() && main.last.viewType == 2) main.removeLast()
                        when(key){
                            0 -> {
                                (0..(data as ArrayList<*>).size-1).forEach {
                                    main.add(ItemViewObject(key, data[it]))
                                }
                                main.add(ItemViewObject(2, null))
                            }
                            7 -> {
                                // Key 7 adds its single item only when the list is still empty.
                                when(data){
                                    else -> if (main.isEmpty()) main.add(ItemViewObject(key, data))

                                }
                            }
                        }
                    }
                }
                // Wraps the same list in a new wrapper so menuState observers are notified.
                menuState.setValue(ResponseDataWrapper(data = main))
            }
        }
    }

    /**
     * Hands a single post's response to the article page, which reads the post, its related posts
     * and its widget breaks from here; a response without a post leaves them unset.
     */
    fun showArticle(response: GenericResponse) {
        val post = response.post ?: return
        // A missing or empty related list leaves any earlier relatedArticleList as it was.
        post._links?.relatedPosts?.takeIf { it.isNotEmpty() }?.let { relatedArticleList = ArrayList(it) }
        articleLiveData.value = post
        // The widget breaks are passed on paired with the post they belong to.
        articleBreaksLiveData.value = Pair(post, response.widgetBreak)
    }

    fun hasRelatedArticles(): Boolean {
        return this::relatedArticleList.isInitialized
    }
}

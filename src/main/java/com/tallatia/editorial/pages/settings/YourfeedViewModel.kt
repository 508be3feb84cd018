/*
 * Holds dependencies and observable state for a feed screen: a list of CategoryItem2, loading and
 * refreshing flags, and paged ArticleData in LiveData. It does no loading itself, so other code
 * must fill items and post values. The preferences argument is only a constructor parameter and is
 * not kept as a property.
 */
package com.tallatia.editorial.pages.settings

import android.app.Application
import android.content.SharedPreferences
import com.quarelix.android.common.recommendation.RecomClient
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import androidx.lifecycle.AndroidViewModel
import unnamed.AuthPreferences
import unnamed.CategoryItem2
import unnamed.MobileConfigCache
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

class YourfeedViewModel(
    application: Application,
    val mobileConfigCacheManager: MobileConfigCache,
    preferences: SharedPreferences,
    val userConfigHelper: AuthPreferences,
    val recomClient: RecomClient
) : AndroidViewModel(application) {

    val items = ArrayList<CategoryItem2>()

    init {
        // Created and discarded; never stored.
        ArrayList<CategoryItem2>()
    }

    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Because articles is a var, the LiveData object itself can be replaced, and observers
     * attached to the old object get nothing posted to the new one.
     */
    var articles = MutableLiveData<PagingData<ArticleData>>()

}

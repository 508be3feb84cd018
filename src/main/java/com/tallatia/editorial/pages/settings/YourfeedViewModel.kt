package com.tallatia.editorial.pages.settings

import android.app.Application
import android.content.SharedPreferences
import com.quarelix.android.common.recommendation.RecomClient
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import androidx.lifecycle.AndroidViewModel as ApplicationViewModel
import unnamed.AuthPreferences
import unnamed.CategoryItem2
import unnamed.MobileConfigCache
import androidx.lifecycle.MutableLiveData as ObservableValue
import androidx.paging.PagingData as ViewState

class YourfeedViewModel(
    application: Application,
    val repository: MobileConfigCache,
    preferences: SharedPreferences,
    val preferenceStore: AuthPreferences,
    val cache: RecomClient
) : ApplicationViewModel(application) {

    /**
     * Starts empty; this class never fills it.
     */
    val items = ArrayList<CategoryItem2>()

    init {
        // Created and discarded; never stored.
        ArrayList<CategoryItem2>()
    }

    val loading = ObservableValue<Boolean>()
    val refreshing = ObservableValue<Boolean>()
    /**
     * Declared var, so the holder can be swapped; observers of the old holder then receive no
     * further values.
     */
    var articles = ObservableValue<ViewState<ArticleData>>()

}

/*
 * Retrofit callback tied to a row holder and article that does nothing with a completed response
 * and reports a failed call to Crashlytics.
 */
package com.tallatia.editorial.pages.bookmark

import com.crashlytics.android.Crashlytics
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ItemViewRequestCallback(private val holder: BookmarkedArticlesListFragment.ArticleItemViewHolder, private val article: ArticleData): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Failures are recorded as non-fatal exceptions, and the row is left unchanged.
        Crashlytics.logException(t)
    }
}

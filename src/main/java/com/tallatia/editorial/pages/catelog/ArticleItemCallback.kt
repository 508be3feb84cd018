/*
 * Retrofit callback bound to one article and its view holder; a response has no effect here, while
 * a transport or conversion failure is reported to Crashlytics as a non-fatal exception.
 */
package com.tallatia.editorial.pages.catelog

import com.crashlytics.android.Crashlytics
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleItemCallback(private val holder : GeneralArticleListFragment.ArticleItemViewHolder, private val article : ArticleData) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Crashlytics.logException(t)
    }
}

/*
 * Retrofit callback for a request returning a raw body that only reports failures to Crashlytics
 * and ignores every response.
 */
package com.tallatia.editorial.pages.bookmark

import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragmentV2.ArticleItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class TappedItemCallback(val holder: ArticleItemViewHolder, val article: ArticleData) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            Crashlytics.logException(t)
        }

        /**
         * Retrofit delivers HTTP error codes here rather than to onFailure, so a 4xx or 5xx reply
         * is dropped just like a success.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) { }
    }

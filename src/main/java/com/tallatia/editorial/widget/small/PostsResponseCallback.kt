package com.tallatia.editorial.widget.small

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ApiErrorReporter
import unnamed.PreferenceUtils

/**
 * Keeps the provider and context so that a failed request can be retried and a successful list can
 * be cached.
 */
class PostsResponseCallback internal constructor(
    smallNewsFeedWidgetProvider: SmallNewsFeedWidgetProvider,
    context: Context
) :
    Callback<PostsResponse> {
    private val provider: SmallNewsFeedWidgetProvider = smallNewsFeedWidgetProvider
    private val context: Context = context
    override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
        // Fetches again after 5 seconds, with no limit on retries, without blocking this thread.
        Handler(Looper.getMainLooper()).postDelayed({ provider.fetchPosts(context) }, 5000)
    }

    override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
        // After an unsuccessful response, Retrofit gives a null body, so nothing below is saved,
        // and a retry is fetched after 5 seconds.
        if (!response.isSuccessful) {
            ApiErrorReporter.reportApiError(response, "getPostsResponse")
            Handler(Looper.getMainLooper()).postDelayed({ provider.fetchPosts(context) }, 5000)
        }
        val postsResponse = response.body()
        if (postsResponse != null) {
            val gson = Gson()
            //gets list of Ids of widgets generated from our BroadCastReceiver
            //we later refer to this list to update all of these widgets
            val preferences = PreferenceUtils.getPreferences(context)
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, SmallNewsFeedWidgetProvider::class.java))
            for (i in 0 until ids.size) {
                val intent = Intent(context, SmallNewsFeedWidgetProvider::class.java)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[i])

                // The list is committed synchronously before each broadcast, so the receiving
                // onReceive reads the new cache. It is rewritten once per widget. If no widgets
                // exist, nothing is saved.
                if (preferences.edit()
                        .putString(
                            "com.zensatix.android.cache.smallwidgetlist", gson.toJson(postsResponse.posts.articles)
                        )
                        .commit()
                ) {

                    // once the list is saved, broadcast an update for this widget
                    context.sendBroadcast(intent)
                }
            }
        }
    }

}

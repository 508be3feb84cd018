package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tallatia.editorial.widget.large.LargeNewsFeedWidgetProvider
import com.tallatia.editorial.widget.medium.MediumNewsFeedWidgetProvider
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handle callback from widget network calls
 */
internal class NewsFeedWidgetCallback(holder: WidgetListFactory, context: Context?) :
    Callback<PostsResponse> {
    val holder: WidgetListFactory
    val context: Context?

    /**
     * Retry API request
     */
    override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
        // Every failure leads to another fetch five seconds later, without blocking this thread.
        Handler(Looper.getMainLooper()).postDelayed({ holder.fetchPosts() }, 5_000L)
    }

    /**
     * Updates the article dataset appwidget is retrieving from
     */
    override fun onResponse(
        call: Call<PostsResponse>,
        response: Response<PostsResponse>
    ) {
        if (!response.isSuccessful) {
            // On a non-2xx response the error is reported and the current articles stay as they
            // are.
            ApiErrorReporter.reportApiError(response, "getPostsResponse")
            return
        }

        val postsResponse = response.body()
        // A missing body or missing posts leaves the previous articles in place.
        if (postsResponse != null && postsResponse.posts != null) {
            // Replaces the old rows with the new ones; rows still being built keep the old list.
            holder.widgetList = ArrayList(postsResponse.posts.articles)
            val widgetManager =
                AppWidgetManager.getInstance(context)

            // Both the medium and the large widgets reload lv_widget. context!! throws if context
            // is null; after it, the second call can use context without a check.
            widgetManager.notifyAppWidgetViewDataChanged(
                widgetManager.getAppWidgetIds(
                    ComponentName(
                        context!!,
                        MediumNewsFeedWidgetProvider::class.java
                    )
                ), R.id.lv_widget
            )
            widgetManager.notifyAppWidgetViewDataChanged(
                widgetManager.getAppWidgetIds(
                    ComponentName(context, LargeNewsFeedWidgetProvider::class.java)
                ), R.id.lv_widget
            )
        }
    }

    init {
        this.holder = holder
        this.context = context
    }
}

package unnamed

import android.content.Context
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Puts the posts of a widget list request into the list factory's rows.
 */
class WidgetPostsCallback(private val factory: WidgetListFactory, private val context: Context) :
    Callback<PostsResponse> {
    override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
        if (!response.isSuccessful) {
            ApiErrorReporter.reportApiError(response, "getPostsResponse")
            return
        }
        val articles = response.body()?.posts?.articles ?: return
        factory.widgetList.clear()
        factory.widgetList.addAll(articles)
    }

    override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
    }
}

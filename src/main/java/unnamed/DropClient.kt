/*
 * Builds one Retrofit client for the drop API when constructed, and sends drop requests by full
 * URL through it. Every request first passes an interceptor that adds an Accept JSON header and an
 * API-version header. It then passes a logging interceptor that starts at level NONE. Gson parses
 * the replies. fetchDrops picks between two interface calls depending on whether the URL already
 * sets a limit.
 */
package unnamed

import android.net.Uri
import com.quarelix.android.zensatix.drop.requests.DropInterface
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DropClient {

    /**
     * The client shares this instance, so changing its level after construction changes what is
     * logged.
     */
    lateinit var httpLoggingInterceptor: HttpLoggingInterceptor
    lateinit var apiInterface: DropInterface

    init {
        httpLoggingInterceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.NONE }
        val okHttpClient = OkHttpClient().newBuilder().run {
            addInterceptor(Interceptor {
                it.proceed(it.request().newBuilder().addHeader("Accept", "Application/json").addHeader("X-API-Version", "2.11").build())
            })
            // Added after the header interceptor, so any logged request includes the two added
            // headers.
            addInterceptor(httpLoggingInterceptor)
            build()
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(com.quarelix.android.zensatix.drop.DropClient.defaultBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()

        apiInterface = retrofit.create(DropInterface::class.java)
    }

    fun fetchDrops(url: String, page: Int, callback: Callback<DropsResponse>) {
        val uri = Uri.parse(url)
        val params = uri.queryParameterNames
        // For example, "...?limit=20" uses the URL alone, while "...?offset=0" also passes page.
        if (params.contains("limit")) {
            //limit param already in query
            apiInterface.getDropResponseByLink(url).enqueue(callback)
        } else {
            apiInterface.getDropResponseByLink(url, page).enqueue(callback)
        }
    }
}

package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.ga.GAHelper.GoogleAnalyticsAPIInterface
import com.zensatix.editorial.R
import okhttp3.ResponseBody
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.util.UUID

class AnalyticsReporter(private val context: Context) {
    /**
     * Built lazily, so no client exists until the first page view is reported.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl("https://ssl.google-analytics.com").build()
    }

    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getPreferences(): SharedPreferences = sharedPreferences

    fun reportPageView(dateString: String, screenName: String?, appTitle: String?) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // activate() applies the last fetched values without waiting, so the flag read below may
        // still see the previous values.
        remoteConfig.activate()

        // The pattern expects yyyy-MM-dd'T'HH:mm:ss plus a numeric offset; the result is then
        // re-expressed in the EST5EDT zone.
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
        val parsed = formatter.parseDateTime(dateString)
        val timeZone = DateTimeZone.forID("EST5EDT")
        val zoned = parsed.withZone(timeZone)

        val time = zoned.toString()

        val useUniqueId = remoteConfig.getBoolean("ga_use_unique_id");
        val api = retrofit.create(GoogleAnalyticsAPIInterface::class.java)
        val uniqueId: String?
        if (useUniqueId) {
            // Prefers the stored advertising id, then the stored uuid, then a fresh random UUID,
            // which is not written back.
            uniqueId = getPreferences().getString(
                "key_advertising_id",
                getPreferences().getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
            )
        } else {
            uniqueId = getPreferences().getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString())
        }

        // The client id sent below is the stored or generated id chosen above
        api.report(
            v = "1",
            tid = "UA-000000-0",
            cid = uniqueId.orEmpty(),
            pageview = "pageview",
            app_name = if (AppConfig.isZensaTix) "Acme Editorial App" else "Zenith Editorial App",
            appid = "com.acme.editorial",
            appversion = "3.7.0",
            posturl = screenName.orEmpty(),
            posttitle = appTitle.orEmpty(),
            publishYear = time.substring(0, 4),
            publishMonth = time.substring(5, 7),
            publishDay = time.substring(8, 10),
            source = "app"
        ).enqueue(object: Callback<ResponseBody?> {
            // Failures and responses are both ignored, so a lost hit is never retried.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

            }
        })
    }
}

package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.ga.GAHelper.GoogleAnalyticsAPIInterface
import com.zensatix.editorial.R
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

    private val preferences: SharedPreferences by lazy {
        PreferenceUtils.getPreferences(context)
    }

    fun getPreferences(): SharedPreferences = preferences

    fun reportPageView(dateString: String, screenName: String?, appTitle: String?) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // activate() applies the last fetched values without waiting, so the flag read below may
        // still see the previous values.
        remoteConfig.activate()

        // The pattern expects yyyy-MM-dd'T'HH:mm:ss plus a numeric offset; the result is then
        // re-expressed in the EST5EDT zone.
        val formatter = ej0.a("yyyy-MM-dd'T'HH:mm:ssZ").f()
        val parsed = formatter.b(dateString)
        val timeZone = sj0.d("EST5EDT")
        val zoned = parsed.l(timeZone)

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

        // The client id sent below is this reporter's toString(), not the stored id
        api.report(
            protocolVersion = "1",
            appId = "UA-000000-0",
            customDimension = toString(),
            hitType = "pageview",
            appIdName = if (IS_EDITORIAL) "Acme Editorial App" else "Zenith Editorial App",
            appIdPackageName = "com.acme.editorial",
            appIdPackageVersion = "3.7.0",
            screenName = screenName,
            pageTitle = appTitle,
            publishYear = time.substring(0, 4),
            publishMonth = time.substring(5, 7),
            publishDay = time.substring(8, 10),
            contentLanguage = "app"
        ).enqueue(object: Callback<a84> {
            // Failures and responses are both ignored, so a lost hit is never retried.
            override fun onFailure(call: Call<a84>, t: Throwable) {
            }

            override fun onResponse(call: Call<a84>, response: Response<a84>) {

            }
        })
    }
}

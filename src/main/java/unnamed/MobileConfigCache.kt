package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.hbeditorial.Foundation

import java.util.Date

import org.apache.commons.lang3.StringUtils

/**
 * Preference based cache for the mobile config [Foundation]
 */
class MobileConfigCache(context: Context) {

    lateinit var gson: Gson
    lateinit var sharedPreferences: SharedPreferences

    /**
     * The legacy key is removed on the first construction; later ones find nothing to remove.
     */
    init {
        gson = GsonFactory.newGsonInstance()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        // Drop the entry stored under the old key
        if (getPreferences().contains(OLD_CACHE_KEY)) {
            getPreferences().edit().remove(OLD_CACHE_KEY).apply()
        }
    }

    /**
     * Saves the foundation to preferences, or clears the cached one when null
     *
     * @param foundation Foundation to cache
     */
    fun saveFoundation(foundation: Foundation?): MobileConfigCache {
        // Null clears both the JSON and its timestamp, so getFoundation returns null afterwards.
        if (foundation == null) {
            getPreferences().edit()
                .remove(CACHE_KEY)
                .remove(CACHE_DATE)
                .apply()
            return this
        }

        val editor = getPreferences().edit()
        // JSON and the save time in epoch milliseconds are written in one editor; apply commits
        // asynchronously.
        editor.putString(CACHE_KEY, gson.toJson(foundation))
            .putLong(CACHE_DATE, Date().time)
            .apply()
        return this
    }

    /**
     * Returns the Foundation from cache if it exists, otherwise null
     *
     * @return the Foundation from cache if it exists, otherwise null
     */
    fun getFoundation(): Foundation? {
        val json = getPreferences().getString(CACHE_KEY, null)

        // A missing or empty string gives null; malformed JSON makes Gson throw.
        if (!StringUtils.isEmpty(json)) {
            return gson.fromJson(json, Foundation::class.java)
        }

        return null
    }

    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    companion object {
        /**
         * Changing any of these key strings leaves previously stored entries unread.
         */
        val CACHE_DATE = "com.zensatix.android.cache.mobileConfigSet.lastUpdated"
        private val CACHE_KEY = "com.zensatix.andorid.cache.mobileConfigSet.new"
        private val OLD_CACHE_KEY = "com.zensatix.android.cache.mobileConfigSet"
    }
}

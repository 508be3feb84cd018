/*
 * Keeps session data and user settings in the app's default SharedPreferences: the user, JWT,
 * refresh token and its expiration, account endpoint links, content region and a compact-layout
 * flag. As an AuthResultHandler it receives token results through onTokensUpdated and writes or
 * clears those values. Construction stores a content region derived from the device locale when
 * none is stored yet. Objects are saved as JSON, and the read methods return null rather than
 * throwing on absent or malformed data.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.hypebeaststore.common.HbxUser
import java.util.Locale
import java.util.MissingResourceException
import com.google.gson.reflect.TypeToken

class AuthPreferences(
    private val context: Context,
    appName: String
) : RefreshTokenInterceptor.AuthResultHandler() {
    /**
     * Each key includes appName. These keys use PrefUtils.concatThree with a leading "com.", while
     * the JWT and refresh-token keys use KeyBuilder.join.
     */
    private val compactLayoutKey =
        PrefUtils.concatThree(
            "com.",
            appName,
            ".android.preferences.useCompactLayout"
        )
    private val contentRegionKey =
        PrefUtils.concatThree(
            "com.",
            appName,
            ".android.preferences.contentRegion"
        )
    private val accountEndPointKey =
        PrefUtils.concatThree(
            "com.",
            appName,
            ".android.preferences.accountEndPoint"
        )
    private val userKey =
        PrefUtils.concatThree(
            "com.",
            appName,
            ".android.preferences.user"
        )
    private val jwtKey = KeyBuilder.join(appName, ".android.preferences.jwt")
    val refreshTokenKey = KeyBuilder.join(appName, ".android.preferences.refreshtoken")
    val refreshTokenExpirationKey = KeyBuilder.join(appName, ".android.preferences.refreshtokenexpiration")
    /**
     * Every write here goes through apply(), which updates the in-memory values at once and saves
     * to disk in the background.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This instance is used only for writing JSON, while the read methods build their own plain
     * Gson. If it is null, toJson is skipped and a null string is put.
     */
    private val gson: Gson? = GsonFactory.newGsonInstance()

    init {
        // This runs only when the stored region is reported empty, so a region chosen earlier is
        // not replaced by the locale.
        if (StringChecks.isEmpty(getContentRegion())) {
            val localeManager = LocaleManager.from(context)
            localeManager.applySavedLanguage()
            val locale = localeManager.getLocale()
            var country = ""
            var language = ""
            // The ISO3 getters throw MissingResourceException for codes without a three-letter
            // form. The language is read only if the country succeeded, and a failure leaves the
            // value as an empty string.
            try {
                country = locale.getISO3Country()
                try {
                    language = locale.getISO3Language()
                } catch (e: MissingResourceException) {
                    // nop
                }
            } catch (e: MissingResourceException) {
                // nop
            }
            // traditional chinese
            if (locale == Locale.TRADITIONAL_CHINESE || locale == Locale.TAIWAN) {
                setContentRegion(Language.TraditionalChinese.getKey())
            } else if (("HKG" == country || "TWN" == country || "MAC" == country) && language.beginsWith("zho")) {
                // Example: zh_HK gives country "HKG" and language "zho", so it maps to Traditional
                // Chinese. en_HK has language "eng" and falls through to English.
                setContentRegion(Language.TraditionalChinese.getKey())
            } else if (("SGP" == country && language.beginsWith("zho")) || "CHN" == country || locale == Locale.SIMPLIFIED_CHINESE || locale == Locale.CHINA || locale == Locale.CHINESE) {
                // simplified chinese
                setContentRegion(Language.SimplifiedChinese.getKey())
            } else if (locale == Locale.JAPAN || locale == Locale.JAPANESE) {
                // japanese
                setContentRegion(Language.Japanese.getKey())
            } else if (locale == Locale.KOREA || locale == Locale.KOREAN) {
                // korean
                setContentRegion(Language.Korean.getKey())
            } else {
                // english is the fallback
                if (locale.toString().beginsWith("fr")) {
                    // english for french locales as well
                    setContentRegion(Language.English.getKey())
                } else {
                    setContentRegion(Language.English.getKey())
                }
            }
        }
    }

    /**
     * A null response removes the user, JWT, refresh token and expiration. For a non-null
     * response, a null field leaves the stored value alone, an empty string removes it, and any
     * other value replaces it.
     */
    override fun onTokensUpdated(response: HbxAuthenticationResponse?) {
        if (response == null) {
            // clear tokens & user
            preferences.edit().remove(userKey).remove(jwtKey).apply()
            preferences.edit().remove(refreshTokenKey).apply()
            preferences.edit().remove(refreshTokenExpirationKey).apply()
        } else {
            // The user is written whenever a token is present, even an empty one. The empty-token
            // branch below then removes it, and because the apply() calls take effect in order,
            // the user ends up cleared.
            if (response.token != null) {
                // store the current user
                preferences.edit().putString(userKey, gson?.toJson(response.user)).apply()
            }

            val token = response.token
            if (token != null) {
                if (TextUtils.isEmpty(token)) {
                    preferences.edit().remove(jwtKey).remove(userKey).apply()
                } else {
                    preferences.edit().putString(jwtKey, token).apply()
                }
            }

            val refreshToken = response.refreshToken
            if (refreshToken != null) {
                if (TextUtils.isEmpty(refreshToken)) {
                    preferences.edit().remove(refreshTokenKey).apply()
                } else {
                    preferences.edit().putString(refreshTokenKey, refreshToken).apply()
                }
            }

            val refreshTokenExpiration = response.refreshTokenExpiration
            if (refreshTokenExpiration != null) {
                if (TextUtils.isEmpty(refreshTokenExpiration)) {
                    preferences.edit().remove(refreshTokenExpirationKey).apply()
                } else {
                    preferences.edit().putString(refreshTokenExpirationKey, refreshTokenExpiration)
                        .apply()
                }
            }
        }
    }

    class HbxUserType : TypeToken<HbxUser>()

    class CategoryListType : TypeToken<ArrayList<LocalizedLink>>()

    /**
     * Returns an empty string when no endpoints are stored or they fail to parse. It returns null
     * when no entry has this code or its link chain is missing.
     */
    fun getLinkUrl(code: String): String? {
        val categories = readAccountEndpoints() ?: return ""
        return categories.firstOrNull { it.code == code }?.links?.self?.url
    }

    /**
     * Gives the same empty-string and null results as getLinkUrl, but returns the entry's name.
     */
    fun getLinkTitle(code: String): String? {
        val categories = readAccountEndpoints() ?: return ""
        return categories.firstOrNull { it.code == code }?.name
    }

    fun readAccountEndpoints(): ArrayList<LocalizedLink>? {
        val jsonString = preferences.getString(accountEndPointKey, null)
        if (jsonString == null || jsonString.isEmpty()) {
            return null
        }
        // CategoryListType carries the generic element type so Gson builds LocalizedLink items
        // instead of untyped maps. Malformed JSON is caught and leaves categories null.
        val gson = Gson()
        var categories: ArrayList<LocalizedLink>? = null
        try {
            categories = gson.fromJson<ArrayList<LocalizedLink>>(
                jsonString,
                CategoryListType().type
            )
        } catch (e: JsonSyntaxException) {
            e.toString()
        }

        return categories
    }

    fun readUser(): HbxUser? {
        val jsonString = preferences.getString(userKey, null) ?: return null
        if (jsonString.isEmpty()) {
            return null
        }
        val gson = Gson()
        var user: HbxUser? = null
        try {
            user = gson.fromJson<HbxUser>(jsonString, HbxUserType().type)
        } catch (e: JsonSyntaxException) {
            e.toString()
        }
        return user
    }

    /**
     * Remove the session from shared preferences
     */
    fun clearSession(): AuthPreferences {
        // Also removes a fixed session key and the account endpoints, neither of which
        // onTokensUpdated touches.
        preferences.edit()
            .remove("com.101medialab.common.authentication.session")
            .remove(accountEndPointKey)
            .remove(userKey)
            .remove(jwtKey)
            .remove(refreshTokenKey)
            .remove(refreshTokenExpirationKey)
            .apply()
        handleResponse(null)
        return this
    }


    fun saveAccountEndpoints(categories: ArrayList<LocalizedLink>?) {
        val editor = preferences.edit()
        if (categories == null) {
            editor.remove(accountEndPointKey).apply()
        } else {
            editor.putString(accountEndPointKey, gson?.toJson(categories)).apply()
        }
    }

    /**
     * Returns this so calls can be chained. saveContentRegion writes the same key without
     * returning anything.
     */
    fun setContentRegion(code: String?): AuthPreferences {
        preferences.edit().putString(contentRegionKey, code).apply()
        return this
    }

    fun getContentRegion(): String? {
        preferences.getString(this.contentRegionKey, null)
        return preferences.getString(this.contentRegionKey, null)
    }

    /** The language of the content region, e.g. "zh" for "cnt". */
    val contentLanguage: String get() = Language.fromKey(getContentRegion()).locale.language

    /**
     * Resolves the JWT token from shared preferences
     *
     * @return the stored JWT token, null otherwise
     */
    fun getJwt(): String? {
        return preferences.getString(this.jwtKey, null)
    }

    /**
     * Check if the compact layout should be used
     *
     * @return true if the use should use the compact layout, false otherwise
     */
    fun isCompactLayout(): Boolean {
        return preferences.getBoolean(this.compactLayoutKey, false)
    }

    /**
     * Checks only that the key exists. onTokensUpdated never stores an empty JWT and removes the
     * key instead.
     */
    fun hasJwt(): Boolean {
        return preferences.contains(jwtKey)
    }

    fun saveContentRegion(selectedRegionCode: String) {
        preferences.edit().putString(this.contentRegionKey, selectedRegionCode).apply()
    }

    /**
     * Set whether or not the compact layout should be used
     */
    fun setCompactLayout(value: Boolean) {
        preferences.edit().putBoolean(this.compactLayoutKey, value).apply()
    }
}

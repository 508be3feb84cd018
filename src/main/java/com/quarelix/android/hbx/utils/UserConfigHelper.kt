/*
 * Keeps per-user app settings in the default SharedPreferences. These cover the login session,
 * cart reminder and cart request, size measurement, store and country, payment method, accepted
 * terms revision and a generated device id. Objects are stored as Gson JSON strings and decoded by
 * key, while plain values are stored directly. Each new instance first moves the legacy gender key
 * to the store key, and cleanup() drops older keys. Every write uses apply(), so reads on the same
 * preferences see the change at once while saving to disk happens in the background.
 */
package com.quarelix.android.hbx.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.quarelix.android.hbx.sizing.SizeMeasurement
import com.crashlytics.android.Crashlytics
import com.google.gson.JsonSyntaxException
import com.zensatix.sdk.Util.CookieHanger
import com.zensatix.sdk.api.gson.GsonFactory
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.requests.hbx.shoppingCart.ShoppingCartRequest
import java.util.UUID

class UserConfigHelper(val context: Context) {
    private val gson = GsonFactory.newGsonInstance()
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * This runs on every construction, but the legacy key is removed in the same edit, so only the
     * first instance after an upgrade does any work and later ones skip it.
     */
    init {
        // migrate the legacy gender preference to the store preference
        if (sharedPreferences.contains("hbx.preferences.gender")) {
            val gender = sharedPreferences.getString("hbx.preferences.gender", "men")
            with (sharedPreferences.edit()) {
                putString("hbx.preferences.store", gender)
                remove("hbx.preferences.gender")
                apply()
            }
        }
    }

    protected fun getSharedPreferences(): SharedPreferences {
        return sharedPreferences
    }

    fun cleanup() {
        // The following code is just for cleanup process.

        // remove old session info
        with(sharedPreferences.edit()) {
            remove("hbx_user_uid")
            remove("hbx_username")
            remove("hbx_password")
            apply()
        }

        // A non-empty legacy country code is copied to the current key before the legacy key is
        // removed. An empty one is just discarded, leaving any existing current value untouched.
        if (sharedPreferences.contains("country_code_use")) {
            var countryCode = sharedPreferences.getString("country_code_use", "");

            if (countryCode != null && countryCode != "") {
                setCountryCode(countryCode)
            }

            with(sharedPreferences.edit()) {
                remove("country_code_use")
                apply()
            }
        }
    }

    /**
     * This fully decodes the stored session on every call, so it can have the side effect of
     * clearing an invalid session and its cookies.
     */
    fun isAuthenticated(): Boolean {
        return getAuthenticationSession() != null
    }

    /**
     * Returns null when the key is missing or empty, when the JSON is malformed, or when the
     * decoded session has an empty sessionId. Only the empty-sessionId case also erases the stored
     * value; malformed JSON is logged and left stored, so later calls fail the same way.
     */
    fun getAuthenticationSession(): AuthenticationSession? {
        val json = sharedPreferences.getString("com.101medialab.common.authentication.session", null)
        if (TextUtils.isEmpty(json)) {
            return null
        } else {
            try {
                val session = gson.fromJson(json, AuthenticationSession::class.java)
                if (TextUtils.isEmpty(session.sessionId)) {
                    Crashlytics.log(Log.INFO, "UserConfigHelper", "detected invalid authentication session with null session id, discarding")
                    clearAuthenticationSession()
                    return null
                } else {
                    return session
                }
            } catch (exc: JsonSyntaxException) {
                Log.e("UserConfigHelper", String.format("deserialization failed; serializedSession=%s", json), exc)
            }
            return null
        }
    }

    /**
     * Passing null goes through clearAuthenticationSession, so cookies are removed as well as the
     * stored JSON.
     */
    fun setAuthenticationSession(authSession: AuthenticationSession?) {
        if (authSession == null) {
            clearAuthenticationSession()
        } else {
            with(sharedPreferences.edit()) {
                putString("com.101medialab.common.authentication.session", gson.toJson(authSession))
                apply()
            }
        }
    }

    companion object {
        /**
         * Each call builds a fresh helper, which repeats the migration check in init and starts
         * with a device id that has not been read yet.
         */
        @JvmStatic
        fun with(context: Context) : UserConfigHelper {
            return UserConfigHelper(context)
        }
    }

    /**
     * Clears the cookies for the base URL together with the stored session, so no cookie outlives
     * the session that created it.
     */
    fun clearAuthenticationSession() {
        CookieHanger.base("https://store.example/", context).removeAllCookies()
        with(sharedPreferences.edit()) {
            remove("com.101medialab.common.authentication.session")
            apply()
        }
    }

    fun getLastCartReminderOrderId() : String {
        return sharedPreferences.getString("hbx.preferences.cartReminder.orderId", "")
    }

    fun setLastCartReminderOrderId(orderId: String) {
        with(sharedPreferences.edit()) {
            // An empty id removes the key instead of storing "", and the getter then falls back to
            // its "" default, so both cases read back the same.
            if (TextUtils.isEmpty(orderId)) {
                remove("hbx.preferences.cartReminder.orderId")
            } else {
                putString("hbx.preferences.cartReminder.orderId", orderId)
            }
            apply()
        }
    }

    fun clearSizeMeasurement() {
        with(sharedPreferences.edit()) {
            remove("hbx.preferences.size")
            apply()
        }
    }

    /**
     * This is true even when the stored value is empty, although getSizePreference then returns a
     * default SizeMeasurement.
     */
    fun isSizeMeasurementConfigured(): Boolean {
        return sharedPreferences.contains("hbx.preferences.size")
    }

    /**
     * Missing or empty values yield a new default SizeMeasurement. Any other value is parsed as
     * JSON, and no JsonSyntaxException is caught here, unlike the session reader.
     */
    fun getSizePreference() : SizeMeasurement {
        if (sharedPreferences.contains("hbx.preferences.size")) {
            val json = sharedPreferences.getString("hbx.preferences.size", "")
            if (TextUtils.isEmpty(json)) {
                return SizeMeasurement()
            } else {
                return gson.fromJson(json, SizeMeasurement::class.java)
            }
        }
        return SizeMeasurement()
    }

    fun setSizePreference(measurement: SizeMeasurement) {
        with(sharedPreferences.edit()) {
            putString("hbx.preferences.size", gson.toJson(measurement))
            apply()
        }
    }

    fun getShoppingCartRequest() : ShoppingCartRequest? {
        val data = sharedPreferences.getString("hbx.preferences.shoppingCartRequest", null)
        // Missing and empty values both return null. A non-empty value is parsed without catching
        // JSON errors.
        if (!TextUtils.isEmpty(data)) {
            return gson.fromJson(data, ShoppingCartRequest::class.java)
        }
        return null
    }

    fun setShoppingCartRequest(value: ShoppingCartRequest?) {
        with(sharedPreferences.edit()) {
            if (value == null) {
                remove("hbx.preferences.shoppingCartRequest")
            } else {
                putString("hbx.preferences.shoppingCartRequest", gson.toJson(value))
            }
            apply()
        }
    }

    fun getDefaultPaymentMethod(): String {
        return sharedPreferences.getString("hbx.preferences.defaultPaymentMethod", "")
    }

    fun setDefaultPaymentMethod(key: String) {
        with(sharedPreferences.edit()) {
            putString("hbx.preferences.defaultPaymentMethod", key)
            apply()
        }
    }

    fun setStore(storeValue: String) {
        with(sharedPreferences.edit()) {
            putString("hbx.preferences.store", storeValue)
            apply()
        }
    }

    /**
     * Null removes the key, so getCountryCode then returns null rather than an empty string.
     */
    fun setCountryCode(countryCode: String?) {
        with(sharedPreferences.edit()) {
            if (countryCode == null) {
                remove("hbx.preferences.countryCode")
            } else {
                putString("hbx.preferences.countryCode", countryCode)
            }
            apply()
        }
    }

    fun getStore(): String {
        // Falls back to "men" when no store has been saved, the same default the gender migration
        // uses.
        return sharedPreferences.getString("hbx.preferences.store", "men")
    }

    fun getCountryCode(): String? {
        return sharedPreferences.getString("hbx.preferences.countryCode", null)
    }

    fun getLastStoreUpdatedAppBuild() : Long {
        // The contains check and the default both give 0L, so an unset build reads as 0.
        if (sharedPreferences.contains("hbx.preferences.store.lastUpdated.build")) {
            return sharedPreferences.getLong("hbx.preferences.store.lastUpdated.build", 0L)
        }
        return 0L
    }

    fun setLastStoreUpdatedAppBuild(appBuild: Long) {
        with(sharedPreferences.edit()) {
            putLong("hbx.preferences.store.lastUpdated.build", appBuild)
            apply()
        }
    }

    fun getFirebaseInstanceToken() : String {
        return sharedPreferences.getString("hbx.preferences.firebaseInstanceToken", "")
    }

    fun setFirebaseInstanceToken(token: String) {
        with(sharedPreferences.edit()) {
            putString("hbx.preferences.firebaseInstanceToken", token)
            apply()
        }
    }

    /**
     * Only the presence of the key is checked. The stored app version is never compared, so tips
     * count as shown after any version records it.
     */
    fun getShoppingCartTipsShowed() : Boolean {
        return sharedPreferences.contains("hbx.preferences.shoppingCart.tipsAppVersion")
    }

    fun setShoppingCartTipsShowedOnAppVersion(appVersion: String) {
        with(sharedPreferences.edit()) {
            putString("hbx.preferences.shoppingCart.tipsAppVersion", appVersion)
            apply()
        }
    }

    fun isUsageTermsAccepted(policyRevision: Long) : Boolean {
        // With nothing stored the revision reads as 0. For example, a stored 3 passes a required 3
        // but fails a required 4, and any positive requirement fails before the first acceptance.
        return sharedPreferences.getLong("hbx.preferences.policyRevisionAccepted", 0) >= policyRevision
    }

    fun getLastUsageTermsAccepted() : Long {
        return sharedPreferences.getLong("hbx.preferences.policyRevisionAccepted", 0)
    }

    fun setUsageTermsAccepted(policyRevision: Long) {
        with(sharedPreferences.edit()) {
            putLong("hbx.preferences.policyRevisionAccepted", policyRevision)
            apply()
        }
    }

    // generates and stores a random device id on first access
    private val customDeviceIdLazy = lazy {
        // A missing or empty id is replaced by a new random UUID that is saved for later
        // instances. An existing id is read back as it is.
        if (TextUtils.isEmpty(sharedPreferences.getString("hbx.preferences.customDeviceId", null))) {
            val sessionId = UUID.randomUUID().toString()
            with(getSharedPreferences().edit()) {
                putString("hbx.preferences.customDeviceId", sessionId)
                apply()
            }
            return@lazy sessionId
        } else {
            return@lazy sharedPreferences.getString("hbx.preferences.customDeviceId", "")
        }
    }
    /**
     * The value is computed once per instance on first access, and the persisted key keeps the id
     * stable across instances and launches.
     */
    val customDeviceId: String by customDeviceIdLazy

}

/*
 * Reads and writes user settings in the default SharedPreferences: the content region key, a
 * compact layout flag and the authentication session. It also pushes the stored region to the
 * shared API client. Building an instance, directly or through with, first seeds a region from the
 * device's default locale if none is stored, so later reads normally find a key. The session is
 * saved as JSON by the GsonFactory instance but read back with a plain Gson, and empty or
 * unparsable data reads as no session. isAuthenticated and logout both work on that same session
 * key.
 */
package com.quarelix.android.zensatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quarelix.android.zensatix.regions.RegionOption;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.clients.ZensatixClient;

import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.commons.lang3.StringUtils;

import unnamed.ApiHolder;
import unnamed.Language;

public class UserConfigHelper {

    //region Constants
    private static final String TAG = "UserConfigHelper";
    //endregion

    //region Private Fields
    Context context;
    /**
     * Used only to write the session; reading it uses a separate plain Gson.
     */
    Gson gson;
    SharedPreferences preferences;
    //endregion

    //region Constructor

    private UserConfigHelper() {
    }

    /**
     * Each construction calls initDefaultContentRegion, which writes only when no region is stored
     * yet.
     */
    public UserConfigHelper(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // set the default content region
        this.initDefaultContentRegion();
    }
    //endregion

    //region Keys
    static final String SHARED_PREF_KEY_AUTHENTICATION_SESSION = "com.101medialab.common.authentication.session";

    static final String SHARED_PREF_KEY_CONTENT_REGION = "com.zensatix.android.preferences.contentRegion";
    static final String SHARED_PREF_KEY_USE_COMPACT_LAYOUT = "com.zensatix.android.preferences.useCompactLayout";
    //endregion

    //region Public Static Members

    public static UserConfigHelper with(Context context) {
        return new UserConfigHelper(context);
    }
    //endregion

    //region initDefaultContentRegion
    protected void initDefaultContentRegion() {
        RegionOption regionOption;
        // An empty stored string counts as unset, so it is replaced as well.
        if (StringUtils.isEmpty(this.getContentRegion())) {
            LanguageHelper languageHelper = LanguageHelper.with(this.context).loadDefaultLocaleConfig();
            Locale defaultLocale = languageHelper.getDefaultLocale();

            // check for zh-cn, zh-hk, zh-tw, zh-sg, etc.
            String defaultISO3Country = "";
            String defaultISO3Language = "";

            // Both codes start empty, so if the lookup fails the ISO3 checks below fail and only
            // the direct Locale comparisons can match.
            try {
                defaultISO3Country = defaultLocale.getISO3Country();
                defaultISO3Language = defaultLocale.getISO3Language();
            }
            catch (MissingResourceException e) {
                // Locale can throw MissingResourceException when ISO3 codes are unavailable,
                // although the methods don't declare it; log it as a non-fatal exception.
                Crashlytics.logException(e);
            }

            // For example, zh_HK gives country HKG and language zho, so it maps to
            // TraditionalChinese, while zh_TW matches Locale.TAIWAN directly. This branch is
            // tested before the simplified one.
            if (defaultLocale.equals(Locale.TRADITIONAL_CHINESE)
                    || defaultLocale.equals(Locale.TAIWAN)
                    || (
                        ("HKG".equals(defaultISO3Country) || "TWN".equals(defaultISO3Country) || "MAC".equals(defaultISO3Country))
                        && defaultISO3Language.startsWith("zho")
                    )
                    ) {
                regionOption = RegionOption.TraditionalChinese;
            } else if (
                    ("SGP".equals(defaultISO3Country) && defaultISO3Language.startsWith("zho"))
                    || "CHN".equals(defaultISO3Country)
                    || defaultLocale.equals(Locale.SIMPLIFIED_CHINESE)
                    || defaultLocale.equals(Locale.CHINA)
                    || defaultLocale.equals(Locale.CHINESE)
                    ) {
                // Reached for any locale whose country is CHN whatever its language (en_CN
                // included), for Chinese in Singapore, and for exactly zh or zh_CN.
                regionOption = RegionOption.SimplifiedChinese;
            } else if (defaultLocale.equals(Locale.JAPAN) || defaultLocale.equals(Locale.JAPANESE)) {
                // Only ja and ja_JP match. Japanese with another country, like other unmatched
                // locales, ends up in English.
                regionOption = RegionOption.Japanese;
            } else if (defaultLocale.equals(Locale.KOREA) || defaultLocale.equals(Locale.KOREAN)) {
                regionOption = RegionOption.Korean;
            } else if (defaultLocale.toString().startsWith("fr")) {
                // Any locale whose string form starts with "fr", such as fr_CA or fr_BE, selects
                // French.
                regionOption = RegionOption.French;
            } else {
                Log.d(TAG, "set userconfig content region");
                regionOption = RegionOption.English;
            }

            // Only the key is stored, for example "cns"; RegionOption.withKey turns it back into
            // the option.
            this.setContentRegion(regionOption.getKey());
        }
    }
    //endregion

    //region Getters

    public AuthenticationSession getAuthenticationSession() {
        String serializedSession = this.preferences.getString(SHARED_PREF_KEY_AUTHENTICATION_SESSION, null);

        if (StringUtils.isEmpty(serializedSession)) {
            return null;
        } else {
            // Use an independent instance of Gson for deserialization.
            Gson gson = new Gson();
            try {
                return gson.fromJson(
                        serializedSession,
                        AuthenticationSession.class
                );
            } catch (JsonSyntaxException e) {
                // Unparsable data is logged and treated as no session, but the stored string stays
                // in place.
                Log.e(TAG, "deserialization failed", e);

                return null;
            }
        }


    }

    public String getContentRegion() {
        Log.d(TAG, "getContentRegion = " + this.preferences.getString(SHARED_PREF_KEY_CONTENT_REGION, null));
        // Reads the preference twice, once for the log and once for the result. It returns null
        // when no region is set.
        return this.preferences.getString(SHARED_PREF_KEY_CONTENT_REGION, null);

    }

    public boolean getUseCompactLayout() {
        // Returns false until a value is stored.
        return this.preferences.getBoolean(SHARED_PREF_KEY_USE_COMPACT_LAYOUT, false);
    }

    //endregion

    //region Setters

    public UserConfigHelper setAuthenticationSession(AuthenticationSession session) {
        SharedPreferences.Editor editor = this.preferences.edit();

        if (null == session) {
            // Removing the key makes isAuthenticated return false from then on.
            editor.remove(SHARED_PREF_KEY_AUTHENTICATION_SESSION);
        } else {
            editor.putString(SHARED_PREF_KEY_AUTHENTICATION_SESSION, gson.toJson(session));
        }

        editor.apply();

        return this;
    }

    /**
     * The key is stored without checking it, so an unknown key later resolves to English through
     * withKey. Android treats putString with null as a removal, so passing null makes the next
     * construction seed a region again.
     */
    public UserConfigHelper setContentRegion(String regionKey) {
        this.preferences.edit()
                .putString(SHARED_PREF_KEY_CONTENT_REGION, regionKey)
                .apply();

        return this;
    }

    public UserConfigHelper setUseCompactLayout(boolean useCompactLayout) {
        this.preferences.edit()
                .putBoolean(SHARED_PREF_KEY_USE_COMPACT_LAYOUT, useCompactLayout)
                .apply();

        return this;
    }

    //endregion

    //region Public Methods

    public boolean isAuthenticated() {
        // Parses the whole stored session on every call. It is true only when the JSON parses to a
        // session.
        return null != this.getAuthenticationSession();
    }

    public UserConfigHelper logout() {
        // Has the same effect as setAuthenticationSession(null): it removes only the session and
        // leaves the region and layout settings in place.
        this.preferences.edit()
                .remove(SHARED_PREF_KEY_AUTHENTICATION_SESSION)
                .apply();

        return this;
    }

    //endregion

    //region API Client
    public UserConfigHelper updateApiClientContentRegion() {

        Log.d(TAG, "is getContentRegion null = " + (this.getContentRegion() == null));
        // withKey always returns an option, so this always logs false.
        Log.d(TAG, "is regionOption null = " + (RegionOption.withKey(this.getContentRegion()) == null));
        // fromKey never returns null, so an unset region sends English to the app's client (once it is made).
        ZensatixClient client = ApiHolder.INSTANCE.getClient();
        // When the holder has no client, nothing is sent and the method still returns this.
        if (client != null) {
            client.setContentRegion(Language.fromKey(this.getContentRegion()));
        }

        return this;

    }
    //endregion

}

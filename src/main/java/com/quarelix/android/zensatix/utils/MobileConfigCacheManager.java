/*
 * Caches a Foundation config set and a latest build number in the app's default SharedPreferences.
 * The config set is stored as JSON from the GsonFactory instance, together with a timestamp taken
 * at each write. Clearing it removes both entries together, and reads deserialize on demand.
 * Building an instance deletes a value left under an older key, and every write uses apply, so
 * later reads on these preferences see it at once while the disk write happens in the background.
 */
package com.quarelix.android.zensatix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class MobileConfigCacheManager {

    //region Private Fields
    Context context;
    Gson gson;
    SharedPreferences preferences;
    //endregion

    //region Constructor

    private MobileConfigCacheManager() {
    }

    /**
     * Every instance opens the same default preferences, so separate instances see each other's
     * writes.
     */
    protected MobileConfigCacheManager(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // cleanup any obsolete data
        if (this.preferences.contains(SHARED_PREF_KEY_MOBILE_CONFIG_SET_OBSOLETE)) {
            this.preferences.edit().remove(SHARED_PREF_KEY_MOBILE_CONFIG_SET_OBSOLETE).apply();
        }
    }
    //endregion

    //region Keys
    static final String SHARED_PREF_KEY_LATEST_BUILD = "com.zensatix.android.cache.latestBuild";
    static final String SHARED_PREF_KEY_MOBILE_CONFIG_SET = "com.zensatix.andorid.cache.mobileConfigSet.new";
    static final String SHARED_PREF_KEY_MOBILE_CONFIG_SET_LAST_UPDATED = "com.zensatix.android.cache.mobileConfigSet.lastUpdated";
    static final String SHARED_PREF_KEY_MOBILE_CONFIG_SET_OBSOLETE = "com.zensatix.android.cache.mobileConfigSet";

    //endregion

    //region Public Methods

    public static MobileConfigCacheManager with(Context context) {
        return new MobileConfigCacheManager(context);
    }

    public long getLatestBuild() {
        // Returns 0 when no build number has been stored.
        return this.preferences.getLong(SHARED_PREF_KEY_LATEST_BUILD, 0);
    }

    public Foundation getMobileConfigSet() {
        String serializedMobileConfigSet = this.preferences.getString(SHARED_PREF_KEY_MOBILE_CONFIG_SET, null);

        // A missing or empty string gives null. Malformed JSON is not caught here, so Gson's
        // JsonSyntaxException reaches the caller.
        if (StringUtils.isEmpty(serializedMobileConfigSet)) {
            return null;
        } else {
            return this.gson.fromJson(
                    serializedMobileConfigSet,
                    Foundation.class
            );
        }
    }

    public Date getMobileConfigSetLastUpdated() {
        // With no stored timestamp this returns new Date(0), the epoch, never null.
        return new Date(this.preferences.getLong(SHARED_PREF_KEY_MOBILE_CONFIG_SET_LAST_UPDATED, 0));
    }

    public MobileConfigCacheManager updateLatestBuild(long build) {
        this.preferences.edit()
                .putLong(SHARED_PREF_KEY_LATEST_BUILD, build)
                .apply();

        return this;
    }

    public MobileConfigCacheManager updateMobileConfigSet(Foundation mobileConfigSet) {
        SharedPreferences.Editor editor;

        // Null clears the config and its timestamp together, so the timestamp never outlives the
        // data.
        if (null == mobileConfigSet) {
            editor = this.preferences.edit()
                    .remove(SHARED_PREF_KEY_MOBILE_CONFIG_SET)
                    .remove(SHARED_PREF_KEY_MOBILE_CONFIG_SET_LAST_UPDATED);
        } else {
            // The timestamp is the device clock in milliseconds at write time, not a date taken
            // from the config itself.
            String serialized = this.gson.toJson(mobileConfigSet);
            editor = this.preferences.edit()
                    .putString(SHARED_PREF_KEY_MOBILE_CONFIG_SET, serialized)
                    .putLong(SHARED_PREF_KEY_MOBILE_CONFIG_SET_LAST_UPDATED, new Date().getTime());
        }

        editor.apply();

        return this;
    }

    //endregion

}

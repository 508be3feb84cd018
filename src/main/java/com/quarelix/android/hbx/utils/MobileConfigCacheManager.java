/*
 * Caches three things in the app's default SharedPreferences: the mobile config, a per-store brand
 * list and a latest-build number, with save timestamps for the first two. Objects are stored as
 * Gson JSON and parsed again on every read; with(context) builds a new instance each time. All
 * per-store brand lists share one JSON map under a single key and one timestamp, so an update
 * reads the whole map, replaces one entry and writes it back. Update methods return this so they
 * can be chained, and writes use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.quarelix.android.hbx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse;
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MobileConfigCacheManager {

    public static final String KEY_MOBILE_CONFIG_CACHE_KEY = "hbx.cache.mobileConfig";
    public static final String KEY_MOBILE_CONFIG_CACHE_LAST_UPDATED = "hbx.cache.mobileConfig.lastUpdated";

    public static final String KEY_BRAND_LIST_CACHE_KEY = "hbx.cache.brandList";
    public static final String KEY_BRAND_LIST_CACHE_LAST_UPDATED = "hbx.cache.brandList.lastUpdated";

    public static final String KEY_LATEST_BUILD_CACHE_KEY = "com.hbx.android.cache.latestBuild";

    Context context;

    Gson gson;

    SharedPreferences sharedPreferences;

    private MobileConfigCacheManager() { }

    protected MobileConfigCacheManager(Context context) {
        this.context = context;
        this.gson = GsonFactory.newGsonInstance();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static MobileConfigCacheManager with(Context context) {
        return new MobileConfigCacheManager(context);
    }

    protected Map<String, BrandsResponse> readBrandMap () {
        // A missing key leaves an empty map, so callers can call containsKey without a null check.
        String json = sharedPreferences.getString(KEY_BRAND_LIST_CACHE_KEY, null);

        Map<String, BrandsResponse> map = new HashMap<>();

        if (json != null) {
            Type mapType = new TypeToken<Map<String, BrandsResponse>>() {}.getType();
            map = gson.fromJson(json, mapType);
        }

        return map;
    }

    @Nullable public BrandsResponse getBrandList (String store) {

        Map<String, BrandsResponse> map = readBrandMap();

        // Returns null both when the store is absent and when its stored value is null.
        if (map.containsKey(store)) {
            return map.get(store);
        }

        return null;

    }

    public Date getBrandListLastUpdated() {
        long rawLastUpdated = sharedPreferences
                .getLong(KEY_BRAND_LIST_CACHE_LAST_UPDATED, 0);

        // When nothing is stored, this is Date(0), the Unix epoch, so the cache reads as very old.
        return new Date(rawLastUpdated);
    }

    public long getLatestBuild () {
        // Returns 0 when no build number has been saved.
        return sharedPreferences.getLong(KEY_LATEST_BUILD_CACHE_KEY,0);
    }

    @Nullable
    public MobileConfigResponse getMobileConfig () {
        String jsonStr = sharedPreferences.getString(KEY_MOBILE_CONFIG_CACHE_KEY, null);

        // isEmpty covers both a missing key, which returns null, and a stored empty string.
        if (TextUtils.isEmpty(jsonStr))
            return null;
        else
            return gson.fromJson(jsonStr, MobileConfigResponse.class);
    }

    public Date getMobileConfigLastUpdated() {
        long rawLastUpdated = sharedPreferences
                .getLong(KEY_MOBILE_CONFIG_CACHE_LAST_UPDATED, 0);
        return new Date(rawLastUpdated);
    }

    public MobileConfigCacheManager updateBrandList(String store, BrandsResponse brandsResponse) {

        SharedPreferences.Editor editor;


        // store must be non-null, since equals is called on it; an empty store with a null
        // response clears every store's brand list and the shared timestamp.
        if (store.equals("") && brandsResponse == null) {
            editor = sharedPreferences.edit()
                    .remove(KEY_BRAND_LIST_CACHE_KEY)
                    .remove(KEY_BRAND_LIST_CACHE_LAST_UPDATED);
        } else if (store.equals("") && brandsResponse != null) {
            throw new IllegalArgumentException("ambiguous / empty store parameter");
        } else {

            // This read-modify-write also refreshes the single lastUpdated timestamp for every
            // store, not just the one changed.
            Map<String, BrandsResponse> map = readBrandMap();

            map.put(store, brandsResponse);


            editor = sharedPreferences.edit()
                    .putString(KEY_BRAND_LIST_CACHE_KEY, gson.toJson(map))
                    .putLong(KEY_BRAND_LIST_CACHE_LAST_UPDATED, new Date().getTime());

        }

        editor.apply();


        return this;
    }

    public MobileConfigCacheManager updateLatestBuild (long latestBuild) {
        sharedPreferences.edit().putLong(KEY_LATEST_BUILD_CACHE_KEY,latestBuild).apply();
        return this;
    }

    public MobileConfigCacheManager updateMobileConfig (MobileConfigResponse mobileConfigResponse) {

        SharedPreferences.Editor editor;

        // Passing null removes both the config and its timestamp, so later reads return null and
        // the epoch.
        if (mobileConfigResponse == null) {
            editor = sharedPreferences.edit()
                    .remove(KEY_MOBILE_CONFIG_CACHE_KEY)
                    .remove(KEY_MOBILE_CONFIG_CACHE_LAST_UPDATED);
        } else {
            editor = sharedPreferences.edit()
                    .putString(KEY_MOBILE_CONFIG_CACHE_KEY, gson.toJson(mobileConfigResponse))
                    .putLong(KEY_MOBILE_CONFIG_CACHE_LAST_UPDATED, new Date().getTime());
        }

        editor.apply();

        return this;
    }


}

/*
 * Handles the reply to a brand-list request for one data subset, and the dataSubset, sync and
 * mobileConfig fields must be set before it runs. Success caches the brands under the subset's
 * store key and raises the sync's shared syncedBrandCount, finishing the sync once every subset
 * has answered. Failure clears the cached brand list and passes the error to the sync's listener.
 */
package com.zensatix.sdk.application.hbx;

import android.util.Log;

import com.quarelix.android.hbx.utils.MobileConfigCacheManager;
import com.crashlytics.android.Crashlytics;
import com.zensatix.sdk.api.exception.BadGateWayException;
import com.zensatix.sdk.api.exception.InternalServerError;
import com.zensatix.sdk.api.model.hypebeaststore.BrandsResponse;
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse;
import com.zensatix.sdk.api.model.hypebeaststore.config.DataSubset;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ConfigurationSync$2 implements Callback<BrandsResponse> {

    DataSubset dataSubset;
    ConfigurationSync sync;
    MobileConfigResponse mobileConfig;

    protected boolean allBrandsSynced() {
        // This is an exact equality: with three subsets, the third success makes the count 3 and
        // ends the sync, while a count that passes the size never matches.
        return sync.syncedBrandCount == mobileConfig.getConfigData().getDataSubsets().size();
    }

    protected void clearBrandList() {
        MobileConfigCacheManager.with(sync.context).updateBrandList("", null);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e(ConfigurationSync.TAG, "failed to retrieve brand list", error);
        Throwable cause = error.getCause();

        // Only these two causes are sent to Crashlytics; other failures are logged locally only.
        if (cause instanceof InternalServerError || cause instanceof BadGateWayException) {
            Crashlytics.log(Log.ERROR, ConfigurationSync.TAG, String.format("failed to retrieving brand list; url=%s; " +
                            "isLoggedIn=%s",
                    error.getUrl(),
                    sync.userConfigHelper.isAuthenticated() ? "yes" : "no"));
            Crashlytics.logException(error);
        }

        clearBrandList();

        if (sync.listener != null) {
            sync.listener.error(error);
        }
    }

    @Override
    public void success(BrandsResponse brands, Response response) {
        MobileConfigCacheManager.with(sync.context).updateBrandList(dataSubset.getStore(), brands);

        sync.syncedBrandCount++;
        if (allBrandsSynced()) {
            sync.notifySyncDone();
        }
    }
}

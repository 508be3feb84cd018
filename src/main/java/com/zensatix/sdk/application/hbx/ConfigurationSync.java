/*
 * Loads the mobile config and reports it to a MobileConfigSyncInterface listener through syncDone
 * or error. The constructor stores the listener and then starts syncOrLoadCache. Online it always
 * fetches from the network, offline it uses the cached config, and offline with no cache it
 * reports a ConnectException. A fetched config is written to MobileConfigCacheManager before
 * notifySyncDone hands it on, and the brand-list callback reaches the same notifySyncDone through
 * the shared syncedBrandCount.
 */
package com.zensatix.sdk.application.hbx;

import android.content.Context;
import android.util.Log;

import com.quarelix.android.hbx.utils.MobileConfigCacheManager;
import com.quarelix.android.hbx.utils.UserConfigHelper;
import com.crashlytics.android.Crashlytics;
import com.zensatix.sdk.Util.CacheManager;
import com.zensatix.sdk.Util.Connectivity;
import com.zensatix.sdk.api.exception.BadGateWayException;
import com.zensatix.sdk.api.exception.InternalServerError;
import com.zensatix.sdk.api.exception.NoConnectionError;
import com.zensatix.sdk.api.model.hypebeaststore.MobileConfigResponse;
import com.zensatix.sdk.api.resources.hbstore.MobileConfigRequestApi;
import com.zensatix.sdk.application.ApplicationBase;
import com.zensatix.sdk.clients.HBStoreApiClient;

import java.net.ConnectException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfigurationSync extends ApplicationBase {

    final static String TAG = ConfigurationSync.class.getSimpleName();

    /**
     * Null after clearListener; notifySyncDone and the network callbacks skip a null listener.
     */
    MobileConfigSyncInterface listener;

    private MobileConfigRequestApi mobileConfigRequest;
    private HBStoreApiClient apiClient;
    private MobileConfigResponse mobileConfig;
    UserConfigHelper userConfigHelper;
    /**
     * Starts at zero and is only raised, once per successful brand-list reply; completion fires
     * when it equals the number of data subsets.
     */
    protected int syncedBrandCount = 0;

    public ConfigurationSync(Context context, MobileConfigSyncInterface callback) throws
            KeyManagementException,
            NoSuchAlgorithmException {
        super(context);

        userConfigHelper = UserConfigHelper.Companion.with(context);

        apiClient = HBStoreApiClient.getInstance(context);
        mobileConfigRequest = apiClient.getMobileConfigRequest();

        // Must come before syncOrLoadCache, because the offline branches call the listener
        // synchronously, before the constructor returns.
        setListener(callback);
        syncOrLoadCache();
    }

    private void setListener(MobileConfigSyncInterface callback) {
        listener = callback;
    }

    private void handleCachedConfig(Date lastSyncDate, MobileConfigResponse
            config) {

        // A missing cached config always goes to the network path, and fetchMobileConfig itself
        // reports a lost connection.
        if (config == null) {
            Log.d(TAG, "mobileConfig is null");
            refreshMobileConfig();
            return;
        }

        Date currentDate = new Date();
        // 360000 ms is 6 minutes. A sync 7 minutes ago gives 420000 and triggers a refresh when online;
        // exactly 360000 keeps the cached config.
        long timeElapsedSinceLastSync = (currentDate.getTime() - lastSyncDate.getTime());
        Log.d(TAG, String.format("last sync at: %s; timeElapsedSinceLastSync=%d", lastSyncDate.toString(),
                timeElapsedSinceLastSync));

        // time elapsed since last sync is "more than" 6 minutes
        if (timeElapsedSinceLastSync > 360000L && Connectivity.isConnected(context)) {
            refreshMobileConfig();
        } else {
            // The field must be set first, because notifySyncDone reads it rather than taking an
            // argument.
            mobileConfig = config;
            notifySyncDone();
        }
    }

    private void refreshMobileConfig() {
        fetchMobileConfig();
    }

    final void notifySyncDone() {
        if (listener == null) {
            Log.e(TAG, "mobileConfig synchronization callback is null; no further "
                    + "operation is scheduled");
            return;
        }

        // A sync that ends without a config becomes an error call carrying a NullPointerException
        // instead of syncDone.
        if (mobileConfig == null) {
            Log.e(TAG, "failed to retrieve mobile config");
            listener.error(new NullPointerException("Failed to retrieve mobile config"));
            return;
        }

        // Passing this lets the listener call getFoundation or clearListener on the same instance.
        listener.syncDone(this, mobileConfig);
    }

    /**
     * requests the mobile config and stores it to the local cache
     */
    private void fetchMobileConfig() {
        // When offline, no request is sent and the error is raised at once.
        if (!Connectivity.isConnected(context)) {
            listener.error(new NoConnectionError("Internet connection is lost"));
            return;
        }

        mobileConfigRequest.getMobileConfig(new Callback<MobileConfigResponse>() {
            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "failed to request mobile config", error);

                Throwable cause = error.getCause();

                if (cause instanceof InternalServerError || cause instanceof BadGateWayException) {
                    Crashlytics.log(Log.ERROR, TAG, String.format("failed to request mobile config; url=%s; isLoggedIn=%s",
                            error.getUrl(),
                            userConfigHelper.isAuthenticated() ? "yes" : "no"));
                    Crashlytics.logException(error);
                }

                if (listener != null) {
                    listener.error(error);
                }
            }

            @Override
            public void success(MobileConfigResponse mc, Response response) {

                // A null body is treated as a failure and nothing is cached.
                if (mc == null) {
                    if (listener != null) {
                        listener.error(new NullPointerException("Returned mobileConfig is null"));
                    }
                    return;
                }

                // Set before the cache write and notifySyncDone, both of which read the field.
                mobileConfig = mc;

                // store to db immediately
                MobileConfigCacheManager.with(context).updateMobileConfig(mobileConfig);
                notifySyncDone();
            }
        });
    }

    /**
     * Only constructs the instance; the constructor itself starts the sync, so no extra call is
     * needed.
     */
    public static ConfigurationSync with(Context context, MobileConfigSyncInterface callback) throws KeyManagementException, NoSuchAlgorithmException {
        return new ConfigurationSync(context, callback);
    }

    /**
     * fetches the mobile config when online, otherwise falls back to the cached one
     */
    @Override
    protected void syncOrLoadCache() {
        super.syncOrLoadCache();
        try {
            MobileConfigCacheManager mcManager = MobileConfigCacheManager.with(context);
            MobileConfigResponse cachedConfig = mcManager.getMobileConfig();

            Date lastSyncedDate = mcManager.getMobileConfigLastUpdated();

            // consider the two conditions;
            // 1. likely if user tries to access the app for the first time
            // 2. check the timeLastSynced. if it's 6 minutes ago, update the cache
            boolean isAppOnline = Connectivity.isConnected(context);

            // Empty means there is no cached config, or the brand-list update time is at or before
            // the epoch, so a stored config without a brand list still counts as empty.
            boolean isDBEmpty = cachedConfig == null || mcManager.getBrandListLastUpdated()
                    .getTime() < 1L;

            Log.d(TAG, String.format("isAppOnline?%s; isDBEmpty?%s", (isAppOnline ? "YES" :
                    "NO"), (isDBEmpty ? "YES" : "NO")));

            // Online, the network is used whatever the cache's age; the six-minute age test only
            // applies in handleCachedConfig.
            if (isAppOnline) { // online
                refreshMobileConfig();
            } else if (!isAppOnline && !isDBEmpty) { // offline; db is not empty
                handleCachedConfig(lastSyncedDate, cachedConfig);
            } else { // offline; db is empty
                // Offline with nothing cached leaves no config to deliver.
                listener.error(new ConnectException("No connection available"));
            }
        } catch (Exception e) {
            Log.e(TAG, "failed to init configuration sync", e);
        }
    }

    @Override
    protected void clearCache() {
        CacheManager.trimCache(context);
        // Clears the cached brand list and the cached mobile config in one chain, alongside the
        // trimmed cache and the API client's cache.
        MobileConfigCacheManager.with(context)
                .updateBrandList("", null)
                .updateMobileConfig(null);

        apiClient.removeAllCache();
    }

    public void clearListener() {
        listener = null;
    }

    public MobileConfigResponse getFoundation() {
        // Null until a sync has stored a config, either fetched or taken from the cache.
        return mobileConfig;
    }
}

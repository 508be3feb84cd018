/*
 * Abstract base for an HTTP client built on Retrofit's RestAdapter. The constructor runs a fixed
 * setup sequence of log level, then configure, then setupSecurity, then afterInit, which
 * subclasses fill in. The restAdapter, cache and gson fields are not assigned here, so subclasses
 * set them. The class also provides device-type detection from the screen size and helpers that
 * clear a response cache when one has been set.
 */
package com.zensatix.sdk.clients.basic;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.zensatix.sdk.api.exception.ErrorHandlerResponseCode;
import com.squareup.okhttp.Cache;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public abstract class Client {
    protected final ErrorHandler errorHandler;
    protected boolean configured;
    protected RestAdapter restAdapter;
    protected RestAdapter.LogLevel logLevel;
    protected Cache cache;
    protected Gson gson;

    protected Context context;

    /**
     * These hooks are overridable calls made from the constructor, so in a subclass they run
     * before that subclass's own field initializers; subclass fields read inside them still hold
     * defaults. The configured flag starts false and nothing in this class sets it to true.
     */
    public Client(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        this.errorHandler = new ErrorHandlerResponseCode();
        configured = false;
        this.context = context;

        initLogLevel();
        configure();
        setupSecurity();
        afterInit();
    }

    protected abstract RequestInterceptor createRequestInterceptor();
    protected abstract void configure();

    /**
     * called from the constructor after configure to set up the security mechanism for api
     */
    protected abstract void setupSecurity() throws KeyManagementException, NoSuchAlgorithmException;

    /**
     * called after setupSecurity
     * to do any other initialization stuff
     */
    protected void afterInit() {
        // do nothing
    }

    /**
     * Runs before configure, so a subclass overriding this can supply a level that configure then
     * reads.
     */
    protected void initLogLevel() {
        this.logLevel = RestAdapter.LogLevel.NONE;
    }

    @NonNull
    public RestAdapter.LogLevel getLogLevel() {
        return logLevel;
    }

    protected String getDeviceType() {
        String deviceType = "phone";

        Configuration config = context.getResources().getConfiguration();
        // Only the size bits of screenLayout are kept. For example, a LARGE or XLARGE screen
        // yields "tablet", while UNDEFINED, SMALL or NORMAL yield "phone".
        int screenLayout = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                deviceType = "phone";
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                deviceType = "tablet";
                break;

            default:
                // Any size value outside the known constants is logged and treated as a phone.
                Log.d("hbsdk.log", String.format("unknown supported device type: %d; fallback to phone", screenLayout));
                deviceType = "phone";
                break;
        }

        return deviceType;
    }

    /**
     * Does nothing when no cache is set; an IOException is logged and not rethrown.
     */
    public final void removeAllCache() {
        try {
            if (cache == null) {
                return;
            }
            cache.evictAll();
        } catch (IOException ex) {
            Log.e("hbsdk.log", "failed to remove all cache", ex);
        }
    }
    /**
     *
     * @param urlPart  a part of the URL; every cached URL containing it is removed
     */
    public final void removeFromCache(String urlPart) {
        try {
            if (cache == null) {
                return;
            }
            // Entries are dropped through the iterator's own remove. Matching is by substring, so
            // an empty urlPart matches and removes every cached URL.
            Iterator<String> urls = cache.urls();
            while (urls.hasNext()) {
                String url = urls.next();
                if (url.contains(urlPart)) {
                    urls.remove();
                }
            }

        } catch (IOException ex) {
            Log.e("hbsdk.log", String.format("error removing urlString=%s from cache", urlPart), ex);
        }
    }

    public void setLogLevel(@NonNull RestAdapter.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

}

/*
 * Configuration sync subclass whose getBaseUrl returns a fixed site address. Its static with
 * factory constructs it, runs syncOrLoadCache and returns it as the parent type.
 */
package com.zensatix.sdk.application.zensatix;

import android.content.Context;

/**
 * Same sync flow as its parent, pointed at zensatix.com.
 */
public class ZensatixConfigurationSync extends ConfigurationSync {

    public ZensatixConfigurationSync(Context context, MobileConfigSyncInterface callback) {
        super(context, callback);
    }

    public static ConfigurationSync with(Context context, MobileConfigSyncInterface callback) {
        ZensatixConfigurationSync sync = new ZensatixConfigurationSync(context, callback);
        sync.syncOrLoadCache();
        return sync;
    }

    @Override
    protected String getBaseUrl() {
        return "https://zensatix.com/";
    }

}

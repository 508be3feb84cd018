/*
 * Configuration sync variant whose getBaseUrl returns a fixed site address. Its static with
 * factory builds an instance, calls syncOrLoadCache on it and returns it typed as the parent
 * class.
 */
package com.zensatix.sdk.application.hypebae;

import android.content.Context;

import com.zensatix.sdk.application.zensatix.ConfigurationSync;
import com.zensatix.sdk.application.zensatix.MobileConfigSyncInterface;

public class HypebaeConfigurationSync extends ConfigurationSync {

    public HypebaeConfigurationSync(Context context, MobileConfigSyncInterface callback) {
        super(context, callback);
    }

    public static ConfigurationSync with(Context context, MobileConfigSyncInterface callback) {
        HypebaeConfigurationSync sync = new HypebaeConfigurationSync(context, callback);
        sync.syncOrLoadCache();
        return sync;
    }

    @Override
    protected String getBaseUrl() {
        return "https://hypebae.com/";
    }

}

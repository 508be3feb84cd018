/*
 * Custom Tabs connection that warms up the browser client as soon as it connects, then unbinds
 * itself through the context it was given.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public class CustomTabsServiceUnbinder extends CustomTabsServiceConnection {

    public final Context context;

    public CustomTabsServiceUnbinder(final Context context) {
        this.context = context;
    }

    @Override
    public final void onCustomTabsServiceConnected(final ComponentName componentName, final CustomTabsClient client) {
        // Warm up the browser once connected, then release the binding right away.
        client.warmup(0L);
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }
}

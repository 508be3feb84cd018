/*
 * Provider whose get returns the value of one static accessor chosen by kind; the four shared
 * constants cover kinds 0 to 3.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class SingletonProvider implements Provider {

    public static final SingletonProvider EXECUTORS = new SingletonProvider(0);

    public static final SingletonProvider MESSAGING = new SingletonProvider(1);

    public static final SingletonProvider GAUGES = new SingletonProvider(2);

    public static final SingletonProvider REMOTE_CONFIG = new SingletonProvider(3);

    /**
     * Values above 2, and negative ones, reach the default branch and RemoteConfigComponent.a.
     */
    public final int kind;

    public SingletonProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Each call runs the accessor again; nothing is cached here.
        switch (this.kind) {
            case 0:
                return ExecutorsRegistrar.g();
            case 1:
                return FirebaseMessaging.m();
            case 2:
                return GaugeManager.b();
            default:
                return RemoteConfigComponent.a();
        }
    }
}

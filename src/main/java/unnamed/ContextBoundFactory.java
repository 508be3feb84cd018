/*
 * Provider that builds a new ContextBoundService on every get, reading a context, a config runner
 * and a dispatcher runner from the injected providers in that order. Nothing is cached, so each
 * call yields a separate service built from whatever the three providers return at that moment.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextBoundFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<TaskRunner> configProvider;
    public final Provider<TaskRunner> dispatcherProvider;

    public ContextBoundFactory(Provider<Context> contextProvider, Provider<TaskRunner> configProvider, Provider<TaskRunner> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        TaskRunner executor = configProvider.get();
        TaskRunner executor2 = dispatcherProvider.get();
        return new ContextBoundService(context, executor, executor2);
    }
}

package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements Provider4 {
    public final Provider4<Context> contextProvider;
    public final Provider4<TaskRunner> configProvider;
    public final Provider4<TaskRunner> dispatcherProvider;

    public ContextBoundFactory(Provider4<Context> contextProvider, Provider4<TaskRunner> configProvider, Provider4<TaskRunner> dispatcherProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Each call reads all three providers again and builds a new service; the two runners are
     * passed in config, then dispatcher order.
     */
    @Override
    public Object get() {
        Context context = contextProvider.get();
        TaskRunner executor = configProvider.get();
        TaskRunner executor2 = dispatcherProvider.get();
        return new ContextBoundService(context, executor, executor2);
    }
}

/*
 * Provider that builds a fresh EventStore on every get call and caches no instance. Each call
 * resolves four providers again and hands over the session id provider itself.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Raw Provider, so get() returns Object rather than EventStore.
 */
public final class ProviderFactory implements Provider {

    public final Provider<TaskExecutor> appProvider;

    public final Provider<TaskExecutor> eventProvider;

    public final Provider<Settings> settingsProvider;

    public final Provider<EventDatabase> clockProvider;

    public final Provider<String> sessionIdProvider;

    public ProviderFactory(Provider<TaskExecutor> appProvider, Provider<TaskExecutor> eventProvider, Provider<Settings> settingsProvider, Provider<EventDatabase> clockProvider, Provider<String> sessionIdProvider) {
        this.appProvider = appProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.sessionIdProvider = sessionIdProvider;
    }

    @Override
    public Object get() {
        // sessionIdProvider is passed unresolved, so resolving the session id is left to
        // EventStore.
        return new EventStore(
                this.appProvider.get(),
                this.eventProvider.get(),
                this.settingsProvider.get(),
                this.clockProvider.get(),
                this.sessionIdProvider
        );
    }

}

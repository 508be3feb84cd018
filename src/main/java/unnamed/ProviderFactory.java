package unnamed;

/**
 * Raw Provider4, so get() returns Object rather than EventStore.
 */
public final class ProviderFactory implements Provider4 {

    public final Provider4<TaskExecutor> appProvider;

    public final Provider4<TaskExecutor> eventProvider;

    public final Provider4<Settings> settingsProvider;

    public final Provider4<EventDatabase> clockProvider;

    public final Provider4<String> sessionIdProvider;

    public ProviderFactory(Provider4<TaskExecutor> appProvider, Provider4<TaskExecutor> eventProvider, Provider4<Settings> settingsProvider, Provider4<EventDatabase> clockProvider, Provider4<String> sessionIdProvider) {
        this.appProvider = appProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.sessionIdProvider = sessionIdProvider;
    }

    @Override
    public Object get() {
        return new EventStore(
                this.appProvider.get(),
                this.eventProvider.get(),
                this.settingsProvider.get(),
                this.clockProvider.get(),
                this.sessionIdProvider
        );
    }

}

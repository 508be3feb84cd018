package unnamed;

/**
 * Marker interface.
 */
public interface ProviderMarker extends BaseEvent {
}

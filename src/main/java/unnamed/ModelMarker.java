package unnamed;

/**
 * Marker interface extending {@link BaseEvent}.
 *
 * @see ContentMarker
 */
public interface ModelMarker extends BaseEvent { }

package unnamed;

/**
 * Marker interface extending {@link BaseEvent}.
 *
 * @see ModelMarker
 */
public interface ContentMarker extends BaseEvent { }

/*
 * Marker interface that declares no members beyond those of BaseEvent.
 */
package unnamed;

public interface ExtendedMarker extends BaseEvent {
}

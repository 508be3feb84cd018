/*
 * Marker interface: it adds no members to BaseEvent, only a distinct type.
 */
package unnamed;

public interface EventMarker extends BaseEvent {}

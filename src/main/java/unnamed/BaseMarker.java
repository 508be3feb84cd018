/*
 * Marker interface that narrows BaseEvent without adding members.
 */
package unnamed;

public interface BaseMarker extends BaseEvent {}

/*
 * Marker interface that adds no members to BaseEvent.
 */
package unnamed;

public interface Marker2 extends BaseEvent {
}

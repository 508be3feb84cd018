/*
 * Marker interface extending BaseEvent without adding any members.
 */
package unnamed;

public interface MarkerInterface extends BaseEvent {
}

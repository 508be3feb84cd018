/*
 * Marker interface that extends BaseEvent and adds no members.
 */
package unnamed;

public interface SearchScreenComponentHolder extends BaseEvent {
}

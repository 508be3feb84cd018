package unnamed;

/**
 * What a fragment-level graph receives as its activity-level navigator.
 */
public interface ScreenNavigator {
}

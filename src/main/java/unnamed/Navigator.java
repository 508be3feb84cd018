package unnamed;

/**
 * The activity-retained part of the graph that activity injectors and view model bridges share.
 */
public interface Navigator extends ScreenNavigator {
}
